/*
 * Fragment that lists the user's QR codes. It has pull-to-refresh, a list header with buttons to
 * create a code and to dismiss an instruction panel, and a centred empty or error view. The list
 * comes from saved instance state, otherwise from the PreferenceStore cache, and is then refreshed
 * through a QrCodesRequest whose outcome arrives in onSuccess or onResult. A successful list is
 * shown, cached back to PreferenceStore and kept in qrCodes for the next save. The static
 * QRCodeActivity.qrInstructionShown flag is reset on a fresh create and set once a load finishes,
 * and initViews reads it to decide whether a cached list is reloaded. Global layout listeners
 * place the progress bar, the empty view and the refresh spinner from the header and toolbar
 * heights once sizes are known.
 */
package unnamed;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.ui.qrcodes.QRCodeActivity;

import java.util.ArrayList;

public class QrCodeListFragment extends BaseFragment implements View.OnClickListener, RegistrationCallbacks,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Inflated on its own and added as the ListView header, so the list counts it as position 0;
     * its height drives the offsets computed below.
     */
    public View headerView;
    public LinearLayout instructionContainer;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewGroup emptyViewContainer;
    public TextView emptyMessageView;
    public ListView listView;
    public QrCodeListAdapter adapter;
    /**
     * No method here changes it, so every load asks for page 1.
     */
    public int page = 1;

    /**
     * Null means no list is known yet. It is saved and restored under the key qt_images_object.
     */
    public ArrayList<QrCodeItem> qrCodes;

    /**
     * A null args becomes an empty Bundle, so initViews can read getArguments safely; the missing
     * show_qr_instruction key then reads as false and hides the instruction panel.
     */
    public static QrCodeListFragment newInstance(Bundle args) {
        QrCodeListFragment fragment = new QrCodeListFragment();

        if (args == null) {
            args = new Bundle();
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while the fragment is detached (getActivity is null). Showing inflates a fresh
     * empty view on each call and replaces the container's children, so repeated calls don't stack
     * views; hiding only changes visibility.
     */
    public final void setEmptyViewVisible(boolean visible) {
        if (getActivity() != null) {
            emptyViewContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (visible) {
                // Inflated with no parent, so its layout params come from the container when it is
                // added; the margin code below runs only if those are MarginLayoutParams.
                final View emptyView = LayoutInflater.from(getContext()).inflate(R.layout
                        .layout_empty_view_no_background, null);
                ImageView emptyViewIcon = (ImageView) emptyView.findViewById(R.id.imageview_empty_view_icon);
                TextView tileView = (TextView) emptyView.findViewById(R.id.textview_empty_view_title);
                // emptyMessageView points at the latest inflated view, so setEmptyMessage works
                // only after a call that showed the empty view; before that the field is null.
                emptyMessageView = (TextView) emptyView.findViewById(R.id.textview_empty_view_message);

                tileView.setVisibility(View.GONE);
                emptyViewIcon.setImageResource(R.drawable.ic_empty_qr);
                emptyMessageView.setText(R.string.message_empty_qr_codes);

                emptyViewContainer.removeAllViews();
                emptyViewContainer.addView(emptyView);

                // Centring is measured against the whole display, not the fragment's own bounds.
                Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
                Point size = new Point();
                defaultDisplay.getSize(size);
                final int deviceWidth = size.x;
                final int deviceHeight = size.y;

                // Sizes are only known after layout, so centering waits for a global layout pass.
                // The listener is never removed and reruns on each layout; it moves the view only
                // when the margins change, as a move lays the window out again.
                emptyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //take in the height of the top header and margins
                        int topMargin = 0;
                        final int headerHeight = headerView.getHeight();
                        final int availableViewSpace = deviceHeight - headerHeight;
                        final int toolbarHeight = ((QRCodeActivity) getActivity()).getToolbarHeight();

                        // Example: with a display height of 1920, a header of 400, an empty view
                        // of 300 and a toolbar of 150, available space is 1520, this margin is 760
                        // - 150 = 610, and the top margin is 610 + 400 - 150 = 860.
                        int emptyViewTopMargin = (availableViewSpace / 2) - (emptyView.getHeight() / 2);
                        topMargin = emptyViewTopMargin + headerHeight - toolbarHeight;

                        if (emptyView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();

                            // Horizontal centring on the display: a width of 1080 and a view width
                            // of 600 give 540 - 300 = 240.
                            int leftMargin = (deviceWidth / 2) - (emptyView.getWidth() / 2);
                            if (layoutParams.leftMargin != leftMargin || layoutParams.topMargin != topMargin) {
                                layoutParams.setMargins(leftMargin, topMargin, 0, 0);

                                emptyView.requestLayout();
                                emptyView.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows an indeterminate spinner or hides it, hides the empty view, then requests the current
     * page with this fragment as the callback, so the result comes back through onSuccess or
     * onResult.
     */
    public final void loadQrCodes(boolean showProgressBar) {
        //show spinner
        if (showProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        setEmptyViewVisible(false);
        QrCodesRequest transactionsAPI = new QrCodesRequest(getActivity(), this, false, false);
        transactionsAPI.loadPage(page);
    }

    /**
     * qrCodePosition is an adapter index, as sent in item_position by the item click handler, not
     * a ListView position. The row is removed only if the item there still has the given code, so
     * a stale position after a reload leaves the list unchanged.
     */
    public void removeItem(String qrCode, int qrCodePosition) {
        final QrCodeItem qr = (QrCodeItem) adapter.getItem(qrCodePosition);

        if (qr.code.equals(qrCode)) {
            adapter.removeItem(qrCodePosition);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the refresh spinner to start at the bottom of the header and end one toolbar height
     * lower; a header of 400 and a toolbar of 150 give offsets of 400 to 550. The listener reads
     * swipeRefreshLayout at layout time, so this works even though initViews calls it before
     * assigning that field.
     */
    public final void setupSwipeOffset(final View headerView) {
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);

        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int headerSize = headerView.getHeight();
                final int toolbarSize = ((QRCodeActivity) getActivity()).getToolbarHeight();

                int start = headerSize;
                int end = headerSize + toolbarSize;

                // Setting the offset lays the window out again, so only a change is applied.
                if (swipeRefreshLayout.getProgressViewStartOffset() != start
                        || swipeRefreshLayout.getProgressViewEndOffset() != end) {
                    swipeRefreshLayout.setProgressViewOffset(false, start, end);
                }
            }
        });

    }

    public final void setEmptyMessage(String message) {
        emptyMessageView.setText(message);
    }

    /**
     * Positions the progress bar in the display area below the header, offset by the toolbar.
     * Example: a 1080x1920 display, a header of 400, a toolbar of 150 and a bar 100 wide give a
     * top margin of 760 + 400 - 150 = 1010 and a left margin of 540 - 50 = 490.
     */
    public final void setupHeaderMargins(View headerView) {
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        final int deviceWidth = size.x;
        final int deviceHeight = size.y;

        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //take in the height of the top header and margins
                int topMargin = 0;
                final int headerHeight = headerView.getHeight();
                final int availableViewSpace = deviceHeight - headerHeight;
                final int toolbarHeight = ((QRCodeActivity) getActivity()).getToolbarHeight();

                int emptyViewTopMargin = (availableViewSpace / 2);
                topMargin = emptyViewTopMargin + headerHeight - toolbarHeight;

                // Only MarginLayoutParams can carry margins; with any other parent type the bar
                // stays where it is.
                if (progressBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();

                    int leftMargin = (deviceWidth / 2) - (progressBar.getWidth() / 2);
                    // Only a change is applied: each move lays the window out again and reruns
                    // this listener.
                    if (layoutParams.leftMargin != leftMargin || layoutParams.topMargin != topMargin) {
                        layoutParams.setMargins(leftMargin, topMargin, 0, 0);

                        progressBar.requestLayout();
                        progressBar.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * Order matters here: the header is inflated and given its layout listeners first,
     * addHeaderView runs before setAdapter, as older Android versions require, and the adapter is
     * filled from qrCodes before the code decides whether to load.
     */
    public final void initViews(View view) {
        final Bundle args = getArguments();
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_qr_list_view_leader, null);
        progressBar = view.findViewById(R.id.progress_bar_get_qr);

        setupHeaderMargins(headerView);
        setupSwipeOffset(headerView);

        Button createNewQrCode = headerView.findViewById(R.id.button_create_new_qr_code);
        createNewQrCode.setOnClickListener(this);

        TextView dismiss = headerView.findViewById(R.id.button_dismiss);
        dismiss.setOnClickListener(this);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        emptyViewContainer = view.findViewById(R.id.container_empty_view);
        listView = view.findViewById(R.id.list_view_created_codes);
        adapter = new QrCodeListAdapter(getContext());

        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        // The header takes ListView position 0, so positions are shifted by one; a tap on position
        // 3 opens adapter item 2 and sends 2 as item_position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //show qr details (view qr screen)
                QrCodeItem qrCode = (QrCodeItem) adapter.getItem(position - 1);
                Bundle args = new Bundle();
                args.putString("file_uri", qrCode.fileUri);
                args.putString("item_code", qrCode.code);
                args.putInt("item_position", position - 1);
                showFragment(QrCodeDetailFragment.newInstance(args), true);
            }
        });

        //check if images is set. If not, load from the api
        if (qrCodes != null) {
            adapter.setItems(qrCodes);
            adapter.notifyDataSetChanged();
        }

        // With no list, it loads with the spinner. With a cached list not yet refreshed since a
        // fresh create (qrInstructionShown is false), it reloads quietly behind the items already
        // shown. Otherwise it does not load.
        if (qrCodes == null) {
            loadQrCodes(true);
        } else if (!QRCodeActivity.qrInstructionShown) {
            loadQrCodes(false);
        }

        instructionContainer = view.findViewById(R.id.linear_layout_instruction);

        // A missing show_qr_instruction argument reads as false, which hides the panel.
        if (!args.getBoolean("show_qr_instruction")) {
            instructionContainer.setVisibility(View.GONE);
        }

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadQrCodes(true);
    }

    /**
     * Both progress indicators stop whatever the response type. Only an
     * ImageListWrapperForResponse replaces the list, caches it in PreferenceStore and shows the
     * empty view when it has no items.
     */
    @Override
    public void onSuccess(ApiResponse response) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        if (response instanceof ImageListWrapperForResponse) {
            ImageListWrapperForResponse wrapper = ((ImageListWrapperForResponse) response);
            qrCodes = wrapper.images;

            adapter.setItems(qrCodes);
            adapter.notifyDataSetChanged();
            PreferenceStore.saveQrCodes(qrCodes);

            setEmptyViewVisible(qrCodes.size() < 1);
            // Marks the list as refreshed, so a later initViews with qrCodes set skips the quiet
            // reload.
            QRCodeActivity.qrInstructionShown = true;
        }
    }

    /**
     * Any failure clears both indicators, but the error dialog and the empty-view update run only
     * while attached. The error empty view appears only when the adapter has no items, so results
     * already shown stay visible after a failed refresh.
     */
    @Override
    public void onResult(RegistrationFailureEvent failureEvent) {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        if (failureEvent instanceof QrCodesFailureEvent) {
            // Only a QR-code failure counts as a finished refresh; other failure types leave the
            // quiet reload to run again.
            QRCodeActivity.qrInstructionShown = true;
        }


        if (getActivity() != null) {
            ErrorDialog.ErrorDialogBuilder errorDialog = new ErrorDialog.ErrorDialogBuilder();
            errorDialog.setTitle(getString(R.string.error_title_general));
            errorDialog.setMessage(failureEvent.getMessage());
            errorDialog.build().show(getChildFragmentManager());

            if (adapter.getItems().size() < 1) {
                // Must come before setEmptyMessage, because it inflates the view that
                // setEmptyMessage writes to.
                setEmptyViewVisible(true);
                setEmptyMessage(getString(R.string.message_error_qr_codes));
            } else {
                setEmptyViewVisible(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons are in the list header. Dismiss saves the choice through PreferenceStore
        // and hides the panel in the current view.
        switch (view.getId()) {
            case R.id.button_create_new_qr_code:
                showFragment(CreateQrCodeFragment.newInstance(null), true);
                break;

            case R.id.button_dismiss:
                PreferenceStore.setShowQrInstruction(false);
                instructionContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Restored state takes priority over the PreferenceStore cache. Only a fresh create resets
     * qrInstructionShown, so a newly opened screen reloads its cached list once, while a recreated
     * one keeps the flag as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            // This is the value written in onSaveInstanceState; if it was null then, initViews
            // loads with the spinner.
            qrCodes = (ArrayList<QrCodeItem>) savedInstanceState.getSerializable("qt_images_object");
        } else {
            qrCodes = PreferenceStore.getQrCodes();
            QRCodeActivity.qrInstructionShown = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_code_list, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates back, but the event still goes to super, so the return value comes from
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("QR Code list screen");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current list, null or not, so onCreate restores the same state.
        outState.putSerializable("qt_images_object", qrCodes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, after onCreateView has returned the inflated layout.
        initViews(view);
    }
}
