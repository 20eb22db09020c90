/*
 * Holds the blocked-funds list and its progress bar, and offers inflate, which creates the
 * concrete binding for the layout through DataBindingUtil.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;
import com.priralor.android.design.widgets.CanceledOnDetachedProgressBar;

/**
 * Binding of fragment_blocked_funds_list: the list of blocked funds and the progress bar shown
 * while a page loads.
 */
public abstract class FragmentBlockedFundsBinding extends PlainBinding {
    public final CanceledOnDetachedProgressBar progress;
    public final RecyclerView recyclerView;

    public FragmentBlockedFundsBinding(DataBindingComponent component, View root, int localFieldCount,
                                       CanceledOnDetachedProgressBar progress, RecyclerView recyclerView) {
        // localFieldCount tells the base how many observable fields to track.
        super(component, root, localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    /**
     * DataBindingUtil.inflate picks the binding class from R.layout.fragment_blocked_funds_list.
     * With attachToParent false, the root is not added to parent, and parent only supplies layout
     * params.
     */
    public static FragmentBlockedFundsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_blocked_funds_list, parent, attachToParent);
    }
}
