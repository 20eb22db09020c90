/*
 * Shows the user's notifications in a swipe-to-refresh list, first from a stored copy and then
 * from a fresh server fetch. onCreate picks the starting list from saved instance state or from
 * NotificationPreferences. onViewCreated hands the view to bindViews, which wires the views, shows
 * that list, clears the app's status-bar notifications and starts loadNotifications. A successful
 * fetch replaces the adapter's items and the stored copy. onSaveInstanceState writes the adapter's
 * items back under the same key that onCreate reads, and tapping an item marks it read and opens
 * its details.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.NoOpCallback;
import com.priralor.android.api.Response;

import java.util.ArrayList;
import java.util.List;
import android.support.v4.content.res.ResourcesCompat;

public class NotificationsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public NotificationAdapter adapter;
    public ListView listView;
    public ProgressBar loadingIndicator;
    public ViewStub emptyViewStub;
    public SwipeRefreshLayout refreshLayout;

    public ArrayList<Notification> notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new NotificationAdapter(getContext());

        if (savedInstanceState == null) {
            // The list stored by the last fetch shows at once; an empty list stands in when
            // nothing is stored.
            notifications = NotificationPreferences.getNotifications() == null ? new ArrayList<Notification>()
                    : (NotificationPreferences.getNotifications());
        }
        else {
            // Restores what onSaveInstanceState wrote under this key, so a recreated screen shows
            // the last displayed list and NotificationPreferences is not read.
            notifications = savedInstanceState.getParcelableArrayList("arg_notifications");
        }

    }

    private void loadNotifications() {
        // With items already showing, progress appears as the pull-to-refresh spinner and the
        // centre bar is hidden; with an empty adapter, the centre bar shows instead.
        refreshLayout.setRefreshing(adapter.getCount() > 0);
        if (adapter.getCount() > 0) hideLoading();
        else showLoading();

        // Each load sends one request with fixed arguments, and a success replaces the whole list
        // rather than adding to it.
        kpayApi.getNotifications(1, 50).enqueue(new Callback<List<Notification>>(getContext(), null) {
            @Override
            public void onSuccess(List<Notification> data) {
                hideLoading();
                refreshLayout.setRefreshing(false);
                // The adapter gets its own copy of the response list; the list is also stored for
                // the next time the screen opens.
                adapter.setItems(new ArrayList<>(data));
                NotificationPreferences.setNotifications(data);
            }

            @Override
            public void onFailure(Response<JsonObject> error) {
                onLoadFailed(error);
            }
        });
    }

    /**
     * Clears both loading indicators before handleError, so a failed load does not leave a spinner
     * running.
     */
    public void onLoadFailed(Response error) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        handleError(error);
    }

    private void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    private void setupEmptyView(View emptyView) {
        listView.setEmptyView(emptyView);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.imageview_empty_view_icon);
        TextView textViewTitle = (TextView) emptyView.findViewById(R.id.textview_empty_view_title);
        TextView textViewMessage = (TextView) emptyView.findViewById(R.id.textview_empty_view_message);

        textViewTitle.setText(R.string.title_empty_view_notifications);
        textViewMessage.setText("");
        imageView.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.vec_notifications, this.getContext().getTheme()));
    }

    private void bindViews(View view) {
        ViewGroup loadingContainer = (ViewGroup) view.findViewById(R.id.container_listview);
        emptyViewStub = (ViewStub) view.findViewById(android.R.id.empty);
        loadingIndicator = (ProgressBar) view.findViewById(R.id.progress_loading);

        listView = (ListView) view.findViewById(R.id.listview_notifications);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        // inflate() works once per ViewStub; that holds here because each onViewCreated brings a
        // freshly inflated layout with its own stub.
        View emptyView = emptyViewStub.inflate();
        setupEmptyView(emptyView);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Notification item = adapter.getItem(position);
            // The read call gets a NoOpCallback, and the details fragment opens without waiting
            // for that call.
            kpayApi.markNotificationAsRead(item.getId())
                    .enqueue(new NoOpCallback<>());
            showFragment(NotificationDetailsFragment.newInstance(item), true);
        });

        // The cached or restored list is shown before the network load starts, so the load below
        // uses the refresh spinner whenever that list is non-empty.
        if (!notifications.isEmpty()) adapter.setItems(notifications);
        ((NotificationManager) (getContext().getSystemService(Context.NOTIFICATION_SERVICE))).cancelAll();
        refreshLayout.setOnRefreshListener(this);
        loadNotifications();
    }

    private void showLoading() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // The adapter's has-more flag is cleared before the list is fetched again.
        adapter.setHasMore(false);
        loadNotifications();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_notifications_list, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Notifications list");
        NotificationPreferences.setHasUnreadNotifications(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's current items, which after a successful fetch are the server's list
        // rather than the field set in onCreate.
        outState.putParcelableArrayList("arg_notifications", adapter.getItems());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }
}
