/*
 * Joins the parts of each SMS broadcast into one string and passes it to whichever listener is
 * set; it does no parsing itself.
 */
package com.priralor.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hears incoming SMS messages while a verification screen is open and hands each message's text
 * to the listener, which picks the code out of it. Registered at run time by PaymentDialog, so it
 * needs no manifest entry; the RECEIVE_SMS permission must be granted for broadcasts to arrive.
 */
public class VerificationSmsReceiver extends BroadcastReceiver {
    /**
     * Compared in onReceive so that any other broadcast reaching this receiver is ignored.
     */
    public static final String ACTION = Telephony.Sms.Intents.SMS_RECEIVED_ACTION;

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A long message arrives in several parts; they are joined into one text before the listener
     * sees it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the message is dropped rather than kept, so a listener set later does
        // not see it.
        if (listener == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // Nothing is reported when the broadcast yields no messages.
        if (messages == null || messages.length == 0) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (SmsMessage message : messages) {
            // Parts with no body are skipped, so the listener gets an empty string if every part
            // lacks one.
            if (message != null && message.getMessageBody() != null) {
                text.append(message.getMessageBody());
            }
        }
        // Runs on the thread that onReceive runs on, which is the main thread for a receiver
        // registered without a handler.
        listener.onSmsCodeReceived(text.toString());
    }

    public interface Listener {
        void onSmsCodeReceived(String text);
    }
}
