/*
 * Shows a one-button AlertDialog built from fragment arguments. Callers either use newInstance()
 * with a title and message, or use ErrorDialogBuilder. The builder calls newInstance() and then
 * adds the button text and colour to the same arguments. onCreateDialog() reads all of them back
 * when the dialog is created.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * A dialog with a title, a message and one button. The button closes the dialog and runs the
 * optional confirm listener. Title, message and button settings are kept in the arguments, so they
 * survive re-creation; the listener does not.
 */
public class ErrorDialog extends DialogFragment {
    /**
     * These argument keys are written by newInstance() and the builder and read back in
     * onCreateDialog().
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_BUTTON_TEXT = "button_text";
    public static final String ARG_BUTTON_COLOR = "button_color";

    public Listener listener;

    public static ErrorDialog newInstance(String title, String message) {
        // With no listener, pressing the button only closes the dialog.
        return newInstance(title, message, null);
    }

    public static ErrorDialog newInstance(String title, String message, Listener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        ErrorDialog dialog = new ErrorDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Shows the dialog tagged with its class name.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, ErrorDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The platform OK label is used whenever no button text was stored, which is always the
        // case for dialogs made by newInstance() alone.
        String buttonText = args.getString(ARG_BUTTON_TEXT, getString(android.R.string.ok));
        // getInt returns 0 when the key is missing, which happens for dialogs made directly by
        // newInstance().
        final int buttonColor = args.getInt(ARG_BUTTON_COLOR);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(buttonText, (dialogInterface, which) -> {
                    // The listener is null after re-creation or when none was given. Pressing the
                    // button then only closes the dialog, which AlertDialog does by itself for its
                    // positive button.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();

        // 0 means no colour was set, and the theme's button colour stays.
        if (buttonColor != 0) {
            // The button exists only once the dialog is shown; getButton would return null before
            // that. That is why the colour is applied inside the show listener.
            dialog.setOnShowListener(dialogInterface -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(getContext(), buttonColor)));
        }
        return dialog;
    }

    /**
     * Called when the user presses the dialog's button.
     */
    public interface Listener {
        void onConfirm();
    }

    /**
     * Collects the dialog's settings; build() makes the dialog.
     */
    public static class ErrorDialogBuilder {
        public String title;
        public String message;
        public String buttonText;
        public int buttonColor;
        public Listener listener;

        public ErrorDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ErrorDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Replaces the default OK label of the button.
         */
        public ErrorDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Colour resource for the button's text.
         */
        public ErrorDialogBuilder setButtonColor(int colorRes) {
            this.buttonColor = colorRes;
            return this;
        }

        public ErrorDialogBuilder setOnConfirmListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The arguments are changed after newInstance() but before the fragment is shown, so
         * onCreateDialog() still sees them.
         */
        public ErrorDialog build() {
            ErrorDialog dialog = newInstance(title, message, listener);
            if (buttonText != null) {
                dialog.getArguments().putString(ARG_BUTTON_TEXT, buttonText);
            }
            // The colour is always stored. An unset colour stays 0, and onCreateDialog() then
            // keeps the theme's colour.
            dialog.getArguments().putInt(ARG_BUTTON_COLOR, buttonColor);
            return dialog;
        }
    }
}
