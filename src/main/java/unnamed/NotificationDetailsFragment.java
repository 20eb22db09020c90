/*
 * Fragment that shows one Notification's title and message. newInstance puts the notification into
 * the arguments bundle. onCreate takes that bundle, or the copy saved by onSaveInstanceState after
 * recreation. onViewCreated then reads the notification from it and fills the two text views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralor.android.R;
import android.support.v4.app.Fragment;

public class NotificationDetailsFragment extends BaseFragment {
    public Bundle args;
    public Notification notification;
    public TextView titleView;
    public TextView messageView;

    public static Fragment newInstance(Notification notification) {
        Fragment fragment = new NotificationDetailsFragment();
        Bundle args = new Bundle();
        // A null notification leaves the bundle without the arg_notification key.
        if (notification != null) {
            args.putParcelable("arg_notification", notification);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads this.notification, so it must run after that field is set, as onViewCreated does.
     */
    public final void bindViews(View view) {
        this.messageView = (TextView) view.findViewById(R.id.textview_notification_message);
        this.titleView = (TextView) view.findViewById(R.id.textview_notification_title);
        this.titleView.setText(this.notification.getTitle());
        this.messageView.setText(this.notification.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the arguments are used; after recreation the bundle saved under args
        // takes their place, so the same notification is shown again.
        if (savedInstanceState == null) {
            this.args = getArguments();
        } else {
            this.args = savedInstanceState.getBundle("args");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_details, parent, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the whole bundle so onCreate can restore it on recreation.
        outState.putBundle("args", this.args);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification is read here rather than in onCreate, just before the views that need
        // it are bound.
        this.notification = (Notification) this.args.getParcelable("arg_notification");
        bindViews(view);
    }
}
