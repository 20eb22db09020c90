/*
 * Shows a single-choice list in an AlertDialog. newInstance stores the title and a copy of the
 * items in the fragment arguments and sets the listener field. onCreateDialog rebuilds the dialog
 * from those arguments whenever the fragment is created or restored.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists strings under a title. Tapping one closes the dialog and reports its position
 * and text to the listener. Title and items are kept in the arguments; the listener is not kept
 * across re-creation.
 */
public class ListDialog extends DialogFragment {
    public static final String ARG_TITLE = "title";
    public static final String ARG_ITEMS = "items";

    public OnItemSelectedListener listener;

    public static ListDialog newInstance(List<String> items, String title, OnItemSelectedListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // Copied into an ArrayList because the Bundle stores that type, so later changes to the
        // caller's list do not reach the dialog.
        args.putStringArrayList(ARG_ITEMS, new ArrayList<>(items));
        ListDialog dialog = new ListDialog();
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Shows the dialog tagged with its class name.
     */
    public void show(FragmentManager fragmentManager) {
        // Using the class name as the tag lets findFragmentByTag locate a showing instance.
        show(fragmentManager, ListDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> items = getArguments().getStringArrayList(ARG_ITEMS);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setItems(items.toArray(new String[0]), (dialogInterface, which) -> {
                    // Null after re-creation: the tap then only closes the dialog.
                    if (listener != null) {
                        // which is the tapped row's index into items, for example 2 for the third
                        // string, so the position and the text always match.
                        listener.onItemSelected(which, items.get(which));
                    }
                })
                .create();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);
    }
}
