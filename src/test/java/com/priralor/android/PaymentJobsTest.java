/*
 * Runs the payment journeys end to end under Robolectric against one local API server. startServer
 * sets up a sender (PHONE, starting with 20,000), a recipient (FRIEND), a merchant and a bank
 * account, and all tests share them. Because of that, balances carry over between tests, and each
 * test compares against the balances it read at its start. fromHome logs in and opens a drawer
 * item. The test fills the form through its data binding, enters the OTP and PIN in PaymentDialog,
 * and drags the thumb on SwipePayFragment's SwipePayView. The result screen is then started for a
 * result. Helpers stand in for the platform: an SMS broadcast built as a raw PDU, a contacts
 * ContentProvider and camera frames carrying a QR code.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.priralor.android.camera.CameraPreview;
import com.priralor.android.custom.views.SwipePayView;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.login.LoginActivity;
import com.priralor.android.ui.payment.QRCodeScannerActivity;
import com.priralor.android.ui.payment.TransactionResultActivity;
import com.priralor.android.ui.paymerchant.PayMerchantActivity;
import com.priralor.android.ui.sendmoney.SendMoneyActivity;
import com.priralor.android.ui.sendmoney.SendMoneyV2Activity;
import com.priralor.android.ui.services.ServicesActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import localserver.LocalApiServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.ApiModule;
import unnamed.DashboardFragment;
import unnamed.ErrorDialog;
import unnamed.PaymentDialog;
import unnamed.SwipePayFragment;

/** Send money (wallet, bank, the older screen), pay a merchant, the QR scanner, the payment dialog and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {
    /**
     * FRIEND is the wallet recipient; the bank-name look-up for ACCOUNT returns "Chidi Eze", as
     * registered in startServer.
     */
    private static final String PHONE = "08031112222", PIN = "2468", FRIEND = "08035556666", ACCOUNT = "0123456789";
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser(PHONE, PIN, "Kemi", "Bello", "kemi@example.com");
        // FRIEND has a PIN of its own but is never logged in as; it only receives money.
        server.addUser(FRIEND, "1111", "Tunde", "Ojo", "tunde@example.com");
        server.setBalance(PHONE, "Standard", 20000);
        server.addMerchant("mamaput", "Mama Put Kitchen");
        server.addBankAccount("058", ACCOUNT, "Chidi Eze");
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        TestAnalytics.reset();
        // Granted before every test so the SMS reader and the QR scanner run without permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.CAMERA);
    }


    /** Forgets the screens started so far, so the next one read is the one the coming step starts. */
    private static void forgetStarts(Activity activity) {
        // Each loop takes started screens until the queue is empty, first those started for a
        // result, then plain ones, so the next read sees only what comes after this call.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
        while (shadowOf(activity).getNextStartedActivity() != null) { }
    }

    /** Logs in, then opens the home screen's drawer item and returns the screen it starts. */
    private static <T extends Activity> T fromHome(int navItem, Class<T> type) throws Exception {
        // Unlike CardsJobsTest, this always logs in as the shared PHONE user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        forgetStarts(login);
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText(PIN);
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        App app = (App) RuntimeEnvironment.getApplication();
        // Waits for home's start-up loads to fill the Session's bank list and settings before
        // opening the drawer item.
        waitFor(() -> app.getAppComponent().getSession().getKpayBanks() != null && app.getAppComponent().getSession().settings() != null);
        forgetStarts(home);
        // Item 1 opens SendMoneyV2Activity and item 2 PayMerchantActivity, as the tests use them.
        home.onNavItemSelected(navItem);
        // No wait here: the start is read right after onNavItemSelected returns.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            if (f.isAdded()) for (Fragment child : f.getChildFragmentManager().getFragments()) if (type.isInstance(child)) return (T) child;
        }
        return null;
    }

    /**
     * Does not wait: returns null when no ErrorDialog is attached, so callers can poll it inside
     * waitFor.
     */
    private static String errorMessage(AppCompatActivity activity) {
        ErrorDialog dialog = fragment(activity, ErrorDialog.class);
        return dialog == null ? null : dialog.getArguments().getString(ErrorDialog.ARG_MESSAGE);
    }

    /** Types the OTP (when the dialog asks for one) and the PIN, and confirms. */
    private static PaymentDialog confirmCodes(AppCompatActivity activity, String otp, String pin) throws Exception {
        waitFor(() -> fragment(activity, PaymentDialog.class) != null && fragment(activity, PaymentDialog.class).getView() != null);
        PaymentDialog dialog = fragment(activity, PaymentDialog.class);
        // A null OTP leaves the code field alone, for the PIN-only dialog used below the OTP cap.
        if (otp != null) dialog.binding.content.editVerificationCode.setText(otp);
        dialog.binding.content.editPriralorPin.setText(pin);
        dialog.binding.content.buttonConfirm.performClick();
        // Lets the confirm click's posted work run, which moves on to the swipe step.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** Closes the error and goes back from the swipe screen to the codes, as the toolbar's back does. */
    private static void backToCodes(AppCompatActivity activity) {
        fragment(activity, ErrorDialog.class).dismissAllowingStateLoss();
        // popBackStackImmediate removes the swipe fragment right away, so the next confirmCodes
        // call finds the codes step at once.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    /** Drags the swipe view's thumb from its rest place onto the lock, as a finger would. */
    private static void swipe(AppCompatActivity activity) throws Exception {
        waitFor(() -> fragment(activity, SwipePayFragment.class) != null && fragment(activity, SwipePayFragment.class).getView() != null);
        SwipePayView view = fragment(activity, SwipePayFragment.class).swipePayView;
        // Clears earlier starts so resultScreen reads the one this swipe causes.
        forgetStarts(activity);
        // Measuring, laying out and drawing at 720×900 give the view its size before the gesture
        // points are taken from center and radius.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 900);
        view.draw(new Canvas(Bitmap.createBitmap(720, 900, Bitmap.Config.ARGB_8888)));
        // The start point is the circle point at startAngle(swipeAngle) and the end point is at
        // startAngle(-swipeAngle): the two ends of the arc.
        Point from = view.pointOnCircle(view.center.x, view.center.y, view.radius, view.startAngle(view.swipeAngle));
        Point to = view.pointOnCircle(view.center.x, view.center.y, view.radius, view.startAngle(-view.swipeAngle));
        long now = SystemClock.uptimeMillis();
        // The down, move and up events are stamped 0, 50 and 100 ms after the same start time, as
        // one continuous drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to.x, to.y, 0));
    }

    /** The result screen the payment dialog opened, started as the system would. */
    private static TransactionResultActivity resultScreen(AppCompatActivity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TransactionResultActivity.class.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(TransactionResultActivity.class, next.intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** An SMS as the radio delivers it (a GSM SMS-DELIVER PDU with a UCS-2 body). */
    private static void receiveSms(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The sender's digit count is written after fixed header bytes.
        pdu.write(new byte[] {0, 0x04, (byte) from.length(), (byte) 0x81}, 0, 4);
        // The sender is padded with "F" so an odd digit count makes whole pairs: 11 digits become
        // 12 characters, packed into 6 bytes.
        String digits = from + "F";
        // Each byte holds two digits, the later one in the high nibble: "08" becomes 0x80.
        // Character.digit reads 'F' as 15.
        for (int i = 0; i + 1 < digits.length(); i += 2) pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | (digits.charAt(i) - '0'));
        pdu.write(new byte[] {0, 0x08, 0x62, 0x21, 0x41, 0x21, 0x43, 0, 0}, 0, 9);
        // The body is written as UTF-16 big-endian, two bytes per character; the length byte
        // before it counts bytes, not characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        // The "pdus" and "format" extras follow the layout of the platform's SMS-received
        // broadcast, so the app's receiver can parse it.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // The receiver runs on the main looper; idling lets it fill the code field before the test
        // checks it.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Takes every request the server received until none arrives within 300 ms, and fails if any
     * path contains the given fragment; the requests are consumed.
     */
    private static void assertNoRequestTo(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.mockWebServer().takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().contains(path));
        }
    }

    /** The phone's contacts: one contact whose number is FRIEND's, written the international way. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Written in international form; the send-money test expects the app to turn it into
            // FRIEND's local "08035556666".
            cursor.addRow(new Object[] {"+234 803 555 6666"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Opens the newer send-money screen and fills a wallet transfer, leaving Continue to the
     * caller.
     */
    private static SendMoneyV2Activity walletRecipient(String phone, String amount) throws Exception {
        SendMoneyV2Activity screen = fromHome(1, SendMoneyV2Activity.class);
        screen.binding.walletRadioButton.setChecked(true);
        screen.binding.recipientInput.setText(phone);
        screen.binding.amountInput.setText(amount);
        screen.binding.commentInput.setText("Lunch money");
        return screen;
    }

    @Test
    public void sendToWalletWithOtpFromTheSmsAndSwipeThenPickTheSavedBeneficiary() throws Exception {
        double before = server.balance(PHONE, "Standard"), friendBefore = server.balance(FRIEND, "Standard");
        SendMoneyV2Activity screen = walletRecipient(FRIEND, "6000");
        // The recipient's name is looked up from the server after the number is entered, hence the
        // wait.
        waitFor(() -> screen.binding.recipientNameInput.getText().toString().contains("Tunde Ojo"));
        assertTrue(screen.binding.btnContinue.isEnabled());
        screen.binding.btnContinue.performClick();

        waitFor(() -> fragment(screen, PaymentDialog.class) != null && fragment(screen, PaymentDialog.class).getView() != null);
        PaymentDialog dialog = fragment(screen, PaymentDialog.class);
        // At 6,000 the dialog asks for an OTP as well as the PIN; the 1,500 send below does not.
        assertEquals(View.VISIBLE, dialog.binding.content.editVerificationCode.getVisibility());
        dialog.binding.content.editPriralorPin.setText(PIN);
        // The app reads the code out of the incoming SMS; the test never types it.
        receiveSms("08000000000", "Your PriraLor code is " + server.lastOtpForPhone(PHONE));
        assertEquals(server.lastOtpForPhone(PHONE), dialog.binding.content.editVerificationCode.getText().toString());
        swipe(screen);

        TransactionResultActivity result = resultScreen(screen);
        // The sender loses and the recipient gains exactly 6,000; the delta 0.001 allows for
        // doubles.
        assertEquals(before - 6000, server.balance(PHONE, "Standard"), 0.001);
        assertEquals(friendBefore + 6000, server.balance(FRIEND, "Standard"), 0.001);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_payment_result_success_title),
                text(result, R.id.textview_payment_result_title));
        // Wallet transfers get a "TRF" reference, unlike bank transfers' "TRANSFER-".
        assertTrue(text(result, R.id.textview_payment_result_message).startsWith("TRF"));
        assertEquals(result.getString(R.string.action_bar_title_transaction_result_success), result.getSupportActionBar().getTitle().toString());
        result.findViewById(R.id.button_return_to_dashboard).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Returning to the dashboard sets update_user, so home reloads the user's data.
        assertTrue(home.getBooleanExtra("update_user", false));
        MainActivity dashboardScreen = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Formats the new balance with grouping, e.g. 14000 becomes "14,000", to match the
        // dashboard's text.
        String balance = String.format(Locale.US, "%,d", (long) server.balance(PHONE, "Standard"));
        // Waits until the dashboard shows the new balance and lists this transfer first, by its
        // comment "Lunch money".
        waitFor(() -> {
            DashboardFragment d = (DashboardFragment) dashboardScreen.getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
            return d != null && d.contentBinding != null && d.contentBinding.mainBalanceText.getText().toString().contains(balance)
                    && !d.adapter.getTransactions().isEmpty() && "Lunch money".equals(d.adapter.getTransactions().get(0).getDescription());
        });

        // The recipient was saved: the next send picks it from the suggestions, under the PIN alone (below the OTP cap).
        SendMoneyV2Activity again = fromHome(1, SendMoneyV2Activity.class);
        again.binding.walletRadioButton.setChecked(true);
        waitFor(() -> again.beneficiaryAdapter.getCount() > 0);
        again.binding.recipientInput.requestFocus();
        // Focus on the recipient field opens the suggestions popup; the test takes the latest
        // ListPopupWindow's list.
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        int row = 0;
        while (!FRIEND.equals(again.beneficiaryAdapter.getItem(row).beneficiaryValue)) row++;
        suggestions.performItemClick(suggestions.getAdapter().getView(row, null, suggestions), row, row);
        assertEquals(FRIEND, again.binding.recipientInput.getText().toString());
        again.binding.amountInput.setText("1500");
        again.binding.btnContinue.performClick();
        PaymentDialog pinOnly = confirmCodes(again, null, PIN);
        // Below the cap the dialog hides the code field and takes the PIN alone.
        assertEquals(View.GONE, pinOnly.binding.content.editVerificationCode.getVisibility());
        swipe(again);
        resultScreen(again);
        // Two sends in this test: 6,000 + 1,500 = 7,500 off the starting balance.
        assertEquals(before - 7500, server.balance(PHONE, "Standard"), 0.001);
    }

    @Test
    public void wrongOtpOrPinMovesNothingAndTheResentCodeWorks() throws Exception {
        double before = server.balance(PHONE, "Standard");
        // The recipient comes from the contacts picker, whose result points at the contact's number.
        ProviderInfo contacts = new ProviderInfo();
        contacts.authority = ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(Contacts.class).create(contacts);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Intent pick = new Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "ContactPicker";
        // Gives ACTION_PICK a target, so the contact-picker button has something to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, picker);
        SendMoneyV2Activity screen = walletRecipient("", "5000");
        forgetStarts(screen);
        screen.binding.recipientInput.requestFocus();
        screen.binding.ivSelectContact.performClick();
        ShadowActivity.IntentForResult picking = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picking.intent.getAction());
        // The returned URI only names a data row; the provider answers with the same number
        // whatever the URI.
        shadowOf(screen).receiveResult(picking.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        assertEquals(FRIEND, screen.binding.recipientInput.getText().toString());
        screen.binding.amountInput.setText("5000");
        waitFor(() -> screen.binding.btnContinue.isEnabled());
        screen.binding.btnContinue.performClick();
        waitFor(() -> fragment(screen, PaymentDialog.class) != null);
        String firstOtp = server.lastOtpForPhone(PHONE);

        // Picks a six-digit code that cannot be the one sent: "111111" if the real one is
        // "000000", otherwise "000000".
        confirmCodes(screen, firstOtp.equals("000000") ? "111111" : "000000", PIN);
        swipe(screen);
        // Codes are checked only after the swipe, so the refusal shows as an error on the swipe
        // step.
        waitFor(() -> errorMessage(screen) != null);
        assertEquals("Invalid verification code", errorMessage(screen));
        backToCodes(screen);

        // The right OTP with a wrong PIN gets its own message.
        confirmCodes(screen, firstOtp, "9999");
        swipe(screen);
        waitFor(() -> errorMessage(screen) != null);
        assertEquals("Invalid PIN", errorMessage(screen));
        backToCodes(screen);
        // Neither refusal moved any money.
        assertEquals(before, server.balance(PHONE, "Standard"), 0.001);

        PaymentDialog dialog = fragment(screen, PaymentDialog.class);
        dialog.binding.content.textviewResendVerification.performClick();
        // Resending issues a new code and shows a message naming PHONE; both are waited for
        // together.
        waitFor(() -> !firstOtp.equals(server.lastOtpForPhone(PHONE)) && errorMessage(screen) != null);
        assertTrue(errorMessage(screen).contains(PHONE));
        fragment(screen, ErrorDialog.class).dismissAllowingStateLoss();
        // The first code no longer works once a new one has been sent; the next error is expected
        // for that reason.
        confirmCodes(screen, firstOtp, PIN);
        swipe(screen);
        waitFor(() -> errorMessage(screen) != null);
        backToCodes(screen);
        // The resent code with the right PIN goes through.
        confirmCodes(screen, server.lastOtpForPhone(PHONE), PIN);
        swipe(screen);
        resultScreen(screen);
        assertEquals(before - 5000, server.balance(PHONE, "Standard"), 0.001);

        // The screen recreated on the swipe step (a turn of the phone) goes back to the codes.
        SendMoneyV2Activity turned = walletRecipient(FRIEND, "5000");
        waitFor(() -> turned.binding.btnContinue.isEnabled());
        turned.binding.btnContinue.performClick();
        confirmCodes(turned, server.lastOtpForPhone(PHONE), PIN);
        waitFor(() -> fragment(turned, SwipePayFragment.class) != null && fragment(turned, SwipePayFragment.class).getView() != null);
        Bundle state = new Bundle();
        // Saving state and building a new activity with the same intent and Bundle reproduces a
        // configuration change.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(turned, state);
        SendMoneyV2Activity recreated = Robolectric.buildActivity(SendMoneyV2Activity.class, turned.getIntent()).setup(state).get();
        ShadowLooper.idleMainLooper();
        assertNull(fragment(recreated, SwipePayFragment.class));
        // After recreation the dialog comes back with its view and the swipe fragment does not.
        assertNotNull(fragment(recreated, PaymentDialog.class).getView());

        // An empty amount keeps Continue off.
        SendMoneyV2Activity empty = walletRecipient(FRIEND, "");
        assertFalse(empty.binding.btnContinue.isEnabled());
    }

    @Test
    public void sendToABankAccountShowsTheLookedUpNameOrTheServersRefusal() throws Exception {
        double before = server.balance(PHONE, "Standard");
        SendMoneyV2Activity screen = fromHome(1, SendMoneyV2Activity.class);
        screen.binding.bankRadioButton.setChecked(true);
        // Focus is set before typing, as a user would do, before the number goes in.
        screen.binding.recipientInput.requestFocus();
        screen.binding.recipientInput.setText(ACCOUNT);
        // The bank list is loaded once it holds more than one item; the search below starts at
        // index 1.
        waitFor(() -> screen.bankAdapter.getCount() > 1);
        for (int i = 1; i < screen.bankAdapter.getCount(); i++) {
            if ("Guaranty Trust Bank".equals(screen.bankAdapter.getItem(i).getName())) screen.binding.bankSpinner.setSelection(i);
        }
        // With bank and account chosen, the look-up fills in the name registered for ACCOUNT.
        waitFor(() -> "Chidi Eze".equals(screen.binding.recipientNameInput.getText().toString()));
        screen.binding.amountInput.setText("2500");
        assertTrue(screen.binding.btnContinue.isEnabled());
        screen.binding.btnContinue.performClick();
        waitFor(() -> fragment(screen, PaymentDialog.class) != null);
        confirmCodes(screen, server.lastOtpForPhone(PHONE), PIN);
        swipe(screen);
        TransactionResultActivity result = resultScreen(screen);
        // Bank transfers get a "TRANSFER-" reference.
        assertTrue(text(result, R.id.textview_payment_result_message).startsWith("TRANSFER-"));
        assertEquals(before - 2500, server.balance(PHONE, "Standard"), 0.001);

        // An account the bank doesn't hold: the look-up finds no name and the transfer shows the server's message.
        SendMoneyV2Activity unknown = fromHome(1, SendMoneyV2Activity.class);
        // The recipient was saved under its bank: the next screen suggests the account with the bank's name.
        waitFor(() -> IntStream.range(0, unknown.beneficiaryAdapter.getCount()).anyMatch(i -> ACCOUNT.equals(unknown.beneficiaryAdapter.getItem(i)
                .getBeneficiaryValue()) && "Guaranty Trust Bank".equals(unknown.beneficiaryAdapter.getItem(i).getBankName())));
        unknown.binding.bankRadioButton.setChecked(true);
        unknown.binding.recipientInput.requestFocus();
        shadowOf(unknown).setCurrentFocus(unknown.binding.recipientInput); // Robolectric's activity keeps its focus apart from the views'
        unknown.binding.recipientInput.setText("9999999999");
        waitFor(() -> unknown.bankAdapter.getCount() > 1);
        // Index 1 is the first bank after item 0; "9999999999" is not registered there.
        unknown.binding.bankSpinner.setSelection(1);
        // The failed name look-up shows as a Snackbar, found by the platform's snackbar_text id.
        waitFor(() -> unknown.findViewById(R.id.snackbar_text) != null);
        assertEquals("Account name and selected bank do not match", text(unknown, R.id.snackbar_text));
        unknown.binding.amountInput.setText("100");
        unknown.binding.btnContinue.performClick();
        waitFor(() -> errorMessage(unknown) != null);
        // Continue is still possible; the transfer call itself fails with the server's message.
        assertEquals("Account number not found at this bank", errorMessage(unknown));
        // The name field stays empty after the failed look-up.
        assertEquals("", unknown.binding.recipientNameInput.getText().toString());
        // Only the 2,500 bank transfer left the wallet in this test.
        assertEquals(before - 2500, server.balance(PHONE, "Standard"), 0.001);

        // A recipient cut short turns Continue off, and an amount of only "." counts as no amount.
        unknown.binding.recipientInput.setText("99999");
        // Five digits are too short for an account number.
        assertFalse(unknown.binding.btnContinue.isEnabled());
        unknown.binding.amountInput.setText(".");
        assertFalse(unknown.binding.btnContinue.isEnabled());
    }

    @Test
    public void payAMerchantScannedFromAQrCodeAndSaveItAsBeneficiary() throws Exception {
        double before = server.balance(PHONE, "Standard"), merchantBefore = server.merchantBalance("mamaput");
        PayMerchantActivity screen = fromHome(2, PayMerchantActivity.class);
        waitFor(() -> fragment(screen, PayMerchantActivity.PayMerchantFragment.class) != null);
        PayMerchantActivity.PayMerchantFragment form = fragment(screen, PayMerchantActivity.PayMerchantFragment.class);

        // The help icon shows its text in an ErrorDialog.
        form.binding.imageviewHelpIcon.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.message_help_pay_merchant), errorMessage(screen));
        fragment(screen, ErrorDialog.class).dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();

        // An empty amount is refused before any call.
        form.binding.editTextMerchantId.setText("mamaput");
        // A zero timeout takes only what is already queued, so assertNoRequestTo sees only
        // requests made after the click.
        while (server.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS) != null) { } // earlier calls
        form.binding.buttonContinue.performClick();
        // The amount error is set before any server call, which the next line checks.
        assertEquals(screen.getString(R.string.error_enter_amount), form.binding.inputLayoutAmount.getError().toString());
        assertNoRequestTo("wallet/payment");

        // The scanner: a frame without a code gives nothing; the merchant's code fills the form.
        form.binding.editTextMerchantId.setText("");
        forgetStarts(screen);
        form.binding.buttonScanCode.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QRCodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scan.intent).setup().get();
        CameraPreview camera = scanner.findViewById(R.id.scanner_view_zxing);
        // The buffer is sized for a 320×240 NV21 frame: 76,800 luminance bytes plus 38,400 for
        // colour. Zeros throughout make a uniformly dark image with no code in it.
        camera.deliverFrame(new byte[320 * 240 * 3 / 2], 320, 240);
        ShadowLooper.idleMainLooper();
        // No code was found, so the scanner stays open.
        assertFalse(scanner.isFinishing());
        deliverQr(camera, "type:merchant\ncode:mamaput");
        ShadowLooper.idleMainLooper();
        // A merchant code makes the scanner finish with RESULT_OK and a result intent.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result is handed back to the pay screen by hand, as the system would.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("mamaput", form.binding.editTextMerchantId.getText().toString());

        form.binding.editTextAmount.setText("1200");
        form.binding.editTextDescription.setText("Jollof rice");
        form.binding.buttonContinue.performClick();
        waitFor(() -> fragment(screen, PaymentDialog.class) != null);
        confirmCodes(screen, server.lastOtpForPhone(PHONE), PIN);
        // The merchant's logo comes from the local server (through the image host) over the placeholder.
        waitFor(() -> fragment(screen, SwipePayFragment.class) != null && fragment(screen, SwipePayFragment.class).getView() != null
                && ((ImageView) fragment(screen, SwipePayFragment.class).getView().findViewById(R.id.image_view_receiver)).getDrawable() instanceof TransitionDrawable);
        swipe(screen);
        TransactionResultActivity result = resultScreen(screen);
        assertEquals(before - 1200, server.balance(PHONE, "Standard"), 0.001);
        assertEquals(merchantBefore + 1200, server.merchantBalance("mamaput"), 0.001);
        // Merchant payments return a reference made only of digits.
        assertTrue(text(result, R.id.textview_payment_result_message).matches("\\d+"));

        // The result screen's return hands RESULT_OK back and closes the dialog.
        shadowOf(screen).receiveResult(result.getIntent(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertNull(fragment(screen, PaymentDialog.class));

        // The merchant was saved: the recents tab lists it and picking it fills the form.
        PayMerchantActivity next = fromHome(2, PayMerchantActivity.class);
        waitFor(() -> fragment(next, ServicesActivity.BeneficiaryListFragment.class) != null
                && fragment(next, ServicesActivity.BeneficiaryListFragment.class).binding.beneficiaryContainer.getChildCount() > 0);
        fragment(next, ServicesActivity.BeneficiaryListFragment.class).binding.beneficiaryContainer.getChildAt(0).performClick();
        assertEquals("mamaput", fragment(next, PayMerchantActivity.PayMerchantFragment.class).binding.editTextMerchantId.getText().toString());
    }

    /**
     * Draws a QR code into the luminance plane of a 320×240 NV21 frame and gives it to the camera
     * preview.
     */
    private static void deliverQr(CameraPreview camera, String text) throws Exception {
        // Encodes at 240×240, so the code fits inside the frame's 320×240 luminance plane.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int width = 320, height = 240;
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the code's matrix (columns 240–319) count as light, giving the
                // code a quiet zone on its right.
                boolean dark = x < matrix.getWidth() && y < matrix.getHeight() && matrix.get(x, y);
                // Luminance is stored row by row, so pixel (x, y) sits at y × 320 + x; dark
                // modules are 0 and light ones 255, and the colour bytes after the plane stay 0.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        camera.deliverFrame(frame, width, height);
    }

    @Test
    public void aScannedUserCodeOpensTheOlderSendMoneyScreenWhichSendsOnItsOwn() throws Exception {
        double friendBefore = server.balance(FRIEND, "Standard");
        // A user code with FRIEND's phone, passed as qr_data, as a scan would deliver it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMerchantActivity.class)
                .putExtra("qr_data", "type:user\ncode:U1\nphone:" + FRIEND);
        // Goes through fromHome to log in, then closes that screen; the pay screen under test is
        // built from the intent above.
        PayMerchantActivity pay = fromHome(2, PayMerchantActivity.class);
        pay.finish();
        PayMerchantActivity scanned = Robolectric.buildActivity(PayMerchantActivity.class, intent).setup().get();
        // A user code makes the pay screen show a dialog first.
        waitFor(() -> fragment(scanned, ErrorDialog.class) != null);
        forgetStarts(scanned);
        // android.R.id.button1 is the dialog's positive button; pressing it opens the older
        // SendMoneyActivity.
        fragment(scanned, ErrorDialog.class).getDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        Intent old = shadowOf(scanned).getNextStartedActivity();
        assertEquals(SendMoneyActivity.class.getName(), old.getComponent().getClassName());

        SendMoneyActivity screen = Robolectric.buildActivity(SendMoneyActivity.class, old).setup().get();
        // The older screen starts nothing on its own when set up.
        assertNull(shadowOf(screen).getNextStartedActivity());
        waitFor(() -> fragment(screen, SendMoneyActivity.SendMoneyFragment.class) != null);
        SendMoneyActivity.SendMoneyFragment form = fragment(screen, SendMoneyActivity.SendMoneyFragment.class);
        assertEquals(FRIEND, form.binding.phoneInput.getText().toString());

        form.binding.phoneInput.setText("0803");
        form.binding.amountInput.setText("700");
        form.binding.continueButton.performClick();
        // Four digits fail the 11-digit rule before any server call.
        assertEquals(screen.getString(R.string.error_phone_number_must_be_11_digits), form.binding.phoneLayout.getError().toString());
        form.binding.phoneInput.setText(FRIEND);
        form.binding.continueButton.performClick();
        waitFor(() -> fragment(screen, PaymentDialog.class) != null);
        confirmCodes(screen, server.lastOtpForPhone(PHONE), PIN);
        swipe(screen);
        TransactionResultActivity result = resultScreen(screen);
        // The older screen sends to the wallet through the same dialog and swipe steps.
        assertEquals(friendBefore + 700, server.balance(FRIEND, "Standard"), 0.001);

        // With "goto dashboard" false, the return button sets RESULT_OK and finishes the result
        // screen instead of opening home.
        Intent back = new Intent(result.getIntent()).putExtra("goto dashboard", false);
        TransactionResultActivity stay = Robolectric.buildActivity(TransactionResultActivity.class, back).setup().get();
        stay.findViewById(R.id.button_return_to_dashboard).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(stay).getResultCode());
        assertTrue(stay.isFinishing());
    }
}
