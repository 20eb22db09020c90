/*
 * Filter panel for choosing a transaction type (all, sent or received) and an optional date range.
 * The current choice lives in mFilterOptions; selectType, updateFromDate and updateToDate each
 * change it and refresh the matching view in one step. Views are bound in onViewCreated, then taps
 * go through onClick: Apply hands the options to the action listener and closes, Clear resets them
 * and tells the listener.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.priralor.android.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;

public class TransactionsFilterFragment extends BaseFragment implements View.OnClickListener {
    public View backgroundView;
    public Button btnApplyFilter;
    public Button btnClearFilter;
    public EditText edtDateFrom;
    public EditText edtDateTo;
    /**
     * Seconds since the epoch of the last From date picked in the dialog; the picker reopens on
     * it, and it stays 0 until a date is picked.
     */
    public long fromDate;
    public FilterActionListener mFilterActionListener;
    public FilterListener mFilterListener;
    public FilterOptions mFilterOptions;
    public TextView textviewAllTransactions;
    public TextView textviewReceivedTransactions;
    public TextView textviewSentTransactions;
    public long toDate;
    /**
     * The three type labels, filled in bindViews; updateTypeViews walks it to highlight one and
     * clear the rest.
     */
    public ArrayList<TextView> mViews;
    /**
     * Builds the picked day on top of the current time by setting Calendar fields 1, 2 and 5
     * (YEAR, MONTH, DAY_OF_MONTH), so the time of day is kept; milliseconds are cut to whole
     * seconds, e.g. 86400500 becomes 86400.
     */
    public DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1, year);
            calendar.set(2, month);
            calendar.set(5, day);
            TransactionsFilterFragment.this.fromDate = calendar.getTimeInMillis() / 1000;
            TransactionsFilterFragment.this.updateFromDate(TransactionsFilterFragment.this.fromDate);
        }
    };
    /**
     * Same as the From listener, but stores and shows the To date.
     */
    public DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1, year);
            calendar.set(2, month);
            calendar.set(5, day);
            TransactionsFilterFragment.this.toDate = calendar.getTimeInMillis() / 1000;
            TransactionsFilterFragment.this.updateToDate(TransactionsFilterFragment.this.toDate);
        }
    };

    /**
     * A null options object is replaced with defaults in bindViews, and a null FilterListener is
     * skipped in onStart and dismiss.
     */
    public static Fragment newInstance(FilterOptions options, FilterActionListener actionListner, FilterListener listener) {
        TransactionsFilterFragment fragment = new TransactionsFilterFragment();
        fragment.setFilterListener(listener);
        fragment.setActionListener(actionListner);
        fragment.setFilterOptions(options);
        return fragment;
    }

    /**
     * SENT and RECEIVED map to their own labels and anything else, including ALL, to the All
     * label; the chosen label gets the theme text colour, a check icon on its right and bold style
     * (Typeface style 1), while each other label goes back to the primary colour, no icon and the
     * default face.
     */
    public final void updateTypeViews(FilterType filterType) {
        TextView selectedView;
        switch (filterType) {
            case SENT:
                selectedView = this.textviewSentTransactions;
                break;
            case RECEIVED:
                selectedView = this.textviewReceivedTransactions;
                break;
            default:
                selectedView = this.textviewAllTransactions;
                break;
        }
        for (TextView myView : this.mViews) {
            if (myView == selectedView) {
                myView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_theme_text_color));
                myView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.check), null);
                myView.setTypeface(Typeface.defaultFromStyle(1));
            } else {
                myView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
                myView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                myView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    // date is in seconds since the epoch
    public final String formatDate(long date) {
        // Seconds are scaled to milliseconds, so 86400 becomes 86400000, and formatted in the
        // default time zone; if formatting throws, today's date is shown instead.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        try {
            return df.format(new Date(1000 * date));
        } catch (Exception e) {
            return df.format(new Date());
        }
    }

    /**
     * Pushes the stored values back through the update and select methods so the fields and labels
     * match mFilterOptions; the views must already be bound.
     */
    public final void applyFilterOptions() {
        updateFromDate(this.mFilterOptions.getFromDate());
        updateToDate(this.mFilterOptions.getToDate());
        selectType(this.mFilterOptions.getType());
    }

    /**
     * Replaces the options with a fresh object (type ALL, both dates 0) instead of changing the
     * old one, so an options object passed in by the caller keeps its values.
     */
    public final void resetFilters() {
        this.mFilterOptions = new FilterOptions();
        this.mFilterOptions.setType(FilterType.ALL);
        this.mFilterOptions.setToDate(0L);
        this.mFilterOptions.setFromDate(0L);
        applyFilterOptions();
    }

    /**
     * A value of 0 or below counts as no bound and clears the field; a positive value is stored
     * and shown as MM/dd/yyyy.
     */
    public final void updateFromDate(long fromDate) {
        this.mFilterOptions.setFromDate(fromDate);
        if (fromDate > 0) {
            this.edtDateFrom.setText(formatDate(fromDate));
        } else {
            this.edtDateFrom.setText("");
        }
    }

    /**
     * Same rule as updateFromDate, for the To field.
     */
    public final void updateToDate(long toDate) {
        this.mFilterOptions.setToDate(toDate);
        if (toDate > 0) {
            this.edtDateTo.setText(formatDate(toDate));
        } else {
            this.edtDateTo.setText("");
        }
    }

    public void setFilterOptions(FilterOptions filterOptions) {
        this.mFilterOptions = filterOptions;
    }

    public void setActionListener(FilterActionListener filterActionListener) {
        this.mFilterActionListener = filterActionListener;
    }

    public void setFilterListener(FilterListener listener) {
        this.mFilterListener = listener;
    }

    public final void selectType(FilterType type) {
        this.mFilterOptions.setType(type);
        updateTypeViews(type);
    }

    /**
     * Builds the label list before applyFilterOptions, which needs it through updateTypeViews, and
     * falls back to type ALL with no dates when no options were supplied. Every tappable view
     * shares this fragment as its click listener.
     */
    public final void bindViews(View v) {
        this.backgroundView = v.findViewById(R.id.transparent_background);
        this.edtDateFrom = (EditText) v.findViewById(R.id.edit_filter_date_from);
        this.edtDateTo = (EditText) v.findViewById(R.id.edit_filter_date_to);
        this.textviewAllTransactions = (TextView) v.findViewById(R.id.textview_filter_all_transactions);
        this.textviewReceivedTransactions = (TextView) v.findViewById(R.id.textview_filter_received_transactions);
        this.textviewSentTransactions = (TextView) v.findViewById(R.id.textview_filter_sent_transactions);
        this.btnApplyFilter = (Button) v.findViewById(R.id.button_apply_filter);
        this.btnClearFilter = (Button) v.findViewById(R.id.button_clear_filter);
        this.mViews = new ArrayList<>();
        this.mViews.add(this.textviewAllTransactions);
        this.mViews.add(this.textviewSentTransactions);
        this.mViews.add(this.textviewReceivedTransactions);
        if (this.mFilterOptions == null) {
            this.mFilterOptions = new FilterOptions();
            this.mFilterOptions.setType(FilterType.ALL);
            this.mFilterOptions.setToDate(0L);
            this.mFilterOptions.setFromDate(0L);
        }
        applyFilterOptions();
        this.backgroundView.setOnClickListener(this);
        this.edtDateFrom.setOnClickListener(this);
        this.edtDateTo.setOnClickListener(this);
        this.btnApplyFilter.setOnClickListener(this);
        this.btnClearFilter.setOnClickListener(this);
        this.textviewSentTransactions.setOnClickListener(this);
        this.textviewReceivedTransactions.setOnClickListener(this);
        this.textviewAllTransactions.setOnClickListener(this);
    }

    /**
     * A date of 0 or less opens the picker on today; otherwise the stored seconds become
     * milliseconds and the picker opens on that day. Days after now cannot be picked, and the
     * listener passed in decides which bound is written.
     */
    public final void showDatePicker(long date, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dpd;
        Calendar nowCalendar = Calendar.getInstance();
        if (date <= 0) {
            dpd = DatePickerDialog.newInstance(listener, nowCalendar.get(1), nowCalendar.get(2), nowCalendar.get(5));
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(1000 * date);
            dpd = DatePickerDialog.newInstance(listener, cal.get(1), cal.get(2), cal.get(5));
        }
        dpd.setMaxDate(nowCalendar);
        dpd.show(getActivity().getFragmentManager(), dpd.getClass().getName());
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity and each branch ends the chain, so one tap triggers at
        // most one action.
        if (v == this.backgroundView) {
            dismiss();
            return;
        }
        if (v == this.edtDateFrom) {
            showDatePicker(this.fromDate, this.fromDateListener);
            return;
        }
        if (v == this.edtDateTo) {
            showDatePicker(this.toDate, this.toDateListener);
            return;
        }
        // Apply passes the options on and closes the panel; Clear resets them and notifies the
        // listener but leaves the panel open. Both need the action listener to have been set.
        if (v == this.btnApplyFilter) {
            this.mFilterActionListener.onApply(this.mFilterOptions);
            dismiss();
        } else if (v == this.btnClearFilter) {
            resetFilters();
            this.mFilterActionListener.onClear();
        } else if (v == this.textviewSentTransactions) {
            selectType(FilterType.SENT);
        } else if (v == this.textviewReceivedTransactions) {
            selectType(FilterType.RECEIVED);
        } else if (v == this.textviewAllTransactions) {
            selectType(FilterType.ALL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is wired here; bindViews does that in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_transactions_filter, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first showing.
        trackScreen("Transactions Filter Screen");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mFilterListener != null) {
            this.mFilterListener.onShow();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void dismiss() {
        // The close callback fires before the base dismissal, on both the background tap and Apply
        // paths.
        if (this.mFilterListener != null) {
            this.mFilterListener.onClose();
        }
        super.dismiss();
    }

    public interface FilterActionListener {
        void onApply(FilterOptions filterOptions);

        void onClear();
    }

    public interface FilterListener {
        void onShow();

        void onClose();
    }

    /**
     * Mutable holder for the current filter; dates are seconds since the epoch, and 0 or below
     * means the bound is unset.
     */
    public static class FilterOptions {
        public long fromDate;
        public long toDate;
        public FilterType type;

        public long getFromDate() {
            return this.fromDate;
        }

        public long getToDate() {
            return this.toDate;
        }

        public FilterType getType() {
            return this.type;
        }

        public void setFromDate(long fromDate) {
            this.fromDate = fromDate;
        }

        public void setToDate(long toDate) {
            this.toDate = toDate;
        }

        public void setType(FilterType type) {
            this.type = type;
        }
    }

    /**
     * ALL is also the label highlighted by updateTypeViews for any unmatched value.
     */
    public enum FilterType {
        ALL,
        SENT,
        RECEIVED
    }
}
