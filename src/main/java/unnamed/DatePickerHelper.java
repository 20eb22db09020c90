/*
 * Shows a DatePickerDialog and turns the picked day into epoch milliseconds. create() stores the
 * title and start day in the fragment arguments and sets the listener on the instance.
 * onCreateDialog() reads the arguments back, and the dialog then calls onDateSet() on this
 * fragment, which builds the millisecond value and forwards it to the listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker dialog under a title that starts on the given day (month 0-based, as in
 * Calendar) and reports the picked day as epoch milliseconds of its local midnight. The start day
 * and title are kept in the arguments; the listener is not kept across re-creation.
 */
public class DatePickerHelper extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    public static final String ARG_TITLE = "title";
    public static final String ARG_YEAR = "year";
    public static final String ARG_MONTH = "month";
    public static final String ARG_DAY = "day";

    public DateSetListener listener;

    /**
     * month follows Calendar's numbering, so 0 is the first month. The three values go to
     * DatePickerDialog unchecked.
     */
    public static DatePickerHelper create(String title, DateSetListener listener, int year, int month, int day) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, day);
        DatePickerHelper picker = new DatePickerHelper();
        picker.setArguments(args);
        picker.listener = listener;
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only create() sets arguments. A fragment made with the plain constructor gets null here
        // and fails on the first getInt.
        Bundle args = getArguments();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this,
                args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
        dialog.setTitle(args.getString(ARG_TITLE));
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including hour, minute, second and millisecond. The result
        // is therefore the local midnight that starts the picked day, not the current time of day.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        // Null after re-creation: the pick is then dropped.
        if (listener != null) {
            listener.onDateSet(calendar.getTimeInMillis());
        }
    }

    public interface DateSetListener {
        void onDateSet(long millis);
    }
}
