/*
 * Home screen shown after login: it sends a user with no id back to the banner screen, then builds
 * the toolbar, the navigation drawer and a Google API client for location. It also asks for
 * location permission, starts location and push-registration services, and listens for a local
 * notification broadcast. The toolbar menu is rebuilt from scratch in onCreate, onResume and on
 * each broadcast so the notification badge follows the unread flag in NotificationPreferences.
 * Drawer rows map by position to activities or actions in onNavItemSelected, and the same
 * positions are fixed by buildNavItems. onNewIntent with the update_user extra refetches the user
 * and refreshes the fragments.
 */
package com.priralor.android.ui.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.UserData;
import com.priralor.android.services.FcmRegistrationService;
import com.priralor.android.services.LocationUpdaterService;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.fundaccount.FundMyAccountActivity;
import com.priralor.android.ui.help.HelpActivity;
import com.priralor.android.ui.landingscreen.BannerActivity;
import com.priralor.android.ui.notifications.NotificationsActivity;
import com.priralor.android.ui.paymerchant.PayMerchantActivity;
import com.priralor.android.ui.qrcodes.QRCodeActivity;
import com.priralor.android.ui.selfpayout.AllPayoutOptionsActivity;
import com.priralor.android.ui.sendmoney.SendMoneyV2Activity;
import com.priralor.android.ui.services.ServicesActivity;
import com.priralor.android.ui.settings.SettingsActivity;
import com.priralor.android.ui.webview.WebViewActivity;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import com.google.android.gms.common.ConnectionResult;
import unnamed.DashboardFragment;
import unnamed.AppLog;
import unnamed.NotificationPreferences;
import unnamed.NavigationAdapter;
import unnamed.PayCodeUtils;
import unnamed.TextCounter;
import android.support.v4.content.LocalBroadcastManager;
import com.google.android.gms.common.GoogleApiAvailability;
import android.support.v4.view.MenuItemCompat;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.GoogleApiClient;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;

public class MainActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        GoogleApiClient.OnConnectionFailedListener {

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public RecyclerView navList;
    public NavigationAdapter navAdapter;
    /**
     * Position of the last drawer entry shown inside this activity; only the home entry sets it,
     * so the other entries launch their screen on every tap.
     */
    public int selectedNavItem = -1;
    /**
     * Counts back presses toward the two-press exit; reset to zero when the second press comes too
     * late.
     */
    public int backPressCount;
    public long lastBackPressTime;

    /*
     * Refreshes the toolbar menu when the notification broadcast arrives
     */
    public BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateToolbarMenu(MainActivity.this, NotificationPreferences.hasUnreadNotifications());
        }
    };

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing home screen to the front and removes
        // activities above it, delivering the intent to onNewIntent instead of creating a new
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Like createIntent, and the running home screen also fetches the user again (onNewIntent), so
     * it shows what a finished payment changed.
     */
    public static Intent newIntent(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra("update_user", true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final UserData user = session.user();
        // An absent user id means no logged-in session; the banner screen is started and this
        // activity finishes before any view is set up.
        if (user.userId == null) {
            startActivity(BannerActivity.createIntent(this, true));
            finish();
            return;
        }

        session.setHasLoggedInAtLeastOnce(true);

        setContentView(R.layout.activity_main);

        // Handle notification
        handleNotificationIntent();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        setupToolbar(NotificationPreferences.hasUnreadNotifications());
        setupNavigation();

        // Connect to Google Play services
        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // routes connection errors to onConnectionFailed, so the built client need not be kept.
        builder.enableAutoManage(this, this);
        builder.addApi(LocationServices.API);
        builder.build();

        // Start location setup
        startLocationUpdates();

        // Push registration is started only when checkPlayServices returns true; on failure that
        // method has already shown a dialog or finished the activity.
        if (checkPlayServices()) {
            // Register this device for push messages
            Intent intent = new Intent(this, FcmRegistrationService.class);
            startService(intent);
        }

        IntentFilter intentFilter = new IntentFilter("com.priralor.android.NOTIFICATION");
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so the badge reflects any unread flag changed while another
        // screen was in front.
        setupToolbar(NotificationPreferences.hasUnreadNotifications());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only intents built by newIntent carry this extra; a plain createIntent brings the screen
        // forward without a network fetch.
        boolean shouldUpdate = intent.getBooleanExtra("update_user", false);
        if (shouldUpdate) {
            refreshUser();
        }
    }

    public int getToolbarHeight() {
        return toolbar.getHeight();
    }

    /**
     * Checks that Google Play Services is available. If the error can be
     * resolved by the user a dialog is shown, otherwise the activity finishes.
     */
    public final boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);

        // Zero is ConnectionResult.SUCCESS; any other status returns false, whether a resolution
        // dialog is shown or the activity finishes.
        if (status != 0) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, 9000).show();
            } else {
                AppLog.error(MainActivity.class.getName(), "This device is not supported.");
                finish();
            }

            return false;
        }

        return true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection to Google Services failed. " + connectionResult.getErrorMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        backPressCount++;

        // First press only asks for confirmation
        if (backPressCount < 2) {
            lastBackPressTime = System.currentTimeMillis();

            // Inform user of decision to exit
            Toast.makeText(MainActivity.this, R.string.toast_confirm_exit,
                    Toast.LENGTH_LONG).show();
        } else {
            // The second press exits only if it comes within three whole seconds of the first, as
            // measured by isWithinExitWindow.
            boolean shouldExit = isWithinExitWindow(3);

            if (shouldExit) {
                super.onBackPressed();
            } else {
                // Reset the counter
                backPressCount = 0;

                lastBackPressTime = System.currentTimeMillis();

                onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // This code matches the request made in startLocationUpdates; only the first result,
            // coarse location, is checked, and granting it re-enters startLocationUpdates.
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    public final boolean isWithinExitWindow(int seconds) {
        long delta = System.currentTimeMillis() - lastBackPressTime;
        // Integer division drops the fraction, so 3999 ms gives 3 and still passes a three-second
        // window, while 4000 ms gives 4 and fails.
        long deltaInSeconds = delta / 1000;
        return deltaInSeconds <= seconds;
    }

    public final void startLocationUpdates() {
        // Without coarse location, permissions are requested only when
        // ActivityCompat.shouldShowRequestPermissionRationale returns false. The
        // answer comes back to onRequestPermissionsResult, which calls this method again. The
        // service starts only when permission is granted, the services check passes and location
        // is enabled.
        final int status = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (status != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {

                // Storage permissions are requested together with location, but the grant check in
                // onRequestPermissionsResult looks only at index 0.
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };

                ActivityCompat.requestPermissions(this, permissions, 100);
            }
        } else if (checkPlayServices() && PayCodeUtils.isLocationEnabled(this)) {
            Intent intent = new Intent(this, LocationUpdaterService.class);
            startService(intent);
        }
    }

    public final void onNavItemSelected(int position) {
        // Close drawer
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }

        // Only the home entry ever sets selectedNavItem, so this early return only skips reloading
        // the dashboard.
        if (selectedNavItem == position) {
            return;
        }

        switch (position) {
            case 0: {
                selectedNavItem = position;
                // Replaces the content with a new dashboard; setProductTourEnabled later finds it
                // by its class-name tag.
                showFragment(new DashboardFragment(), false);
                break;
            }
            case 1: {
                // 'Send Money'
                trackNavigation("Navigated to Send Money");
                startActivity(new Intent(this, SendMoneyV2Activity.class));
                break;
            }
            case 2: {
                // 'Pay to merchant'
                trackNavigation("Navigated to Pay Merchant");
                startActivity(new Intent(this, PayMerchantActivity.class));
                break;
            }
            case 3: {
                // 'Services'
                trackNavigation("Navigated to Bills & Services");
                startActivity(new Intent(this, ServicesActivity.class));
                break;
            }
            case 4: {
                // 'Fund my account'
                trackNavigation("Navigated to Fund My Account");
                startActivity(new Intent(this, FundMyAccountActivity.class));
                break;
            }
            case 5: {
                // Pay To Bank
                trackNavigation("Navigated to Pay to Bank");
                startActivity(new Intent(this, AllPayoutOptionsActivity.class));
                break;
            }
            case 6: {
                // 'Settings'
                trackNavigation("Navigated to Settings");
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            }
            case 7: {
                // 'Help & Feedback'
                trackNavigation("Navigated to help & feedback");
                startActivity(new Intent(this, HelpActivity.class));
                break;
            }
            case 8: {
                // 'Product tour'
                trackNavigation("Navigated to Product tour");
                // Does not navigate; it asks the dashboard fragment, if present, to show
                // onboarding.
                setProductTourEnabled(true);
                break;
            }
            case 9: {
                // 'Logout'
                trackNavigation("Signed out");
                // The session is cleared before the banner screen starts and this activity
                // finishes, leaving no logged-in home screen behind.
                session.clearUser();

                startActivity(BannerActivity.createIntent(this, true));
                finish();
                break;
            }
        }
    }

    public final ArrayList<TextCounter> buildNavItems() {
        ArrayList<TextCounter> items = new ArrayList<>();
        // Indices here must match the cases in onNavItemSelected; only the home entry is created
        // through createWithFlag.
        items.add(0, TextCounter.createWithFlag(getString(R.string.nav_home), R.drawable.vec_nav_home, true));
        items.add(1, TextCounter.create(getString(R.string.nav_send_money), R.drawable.vec_nav_send_money));
        items.add(2, TextCounter.create(getString(R.string.nav_pay), R.drawable.vec_nav_pay));
        items.add(3, TextCounter.create(getString(R.string.nav_services), R.drawable.vec_nav_services));
        items.add(4, TextCounter.create(getString(R.string.nav_fund_account), R.drawable.vec_nav_fund_account));
        items.add(5, TextCounter.create(getString(R.string.nav_pay_to_bank), R.drawable.vec_nav_transfer_to_bank));
        items.add(6, TextCounter.create(getString(R.string.nav_settings), R.drawable.vec_nav_settings));
        items.add(7, TextCounter.create(getString(R.string.nav_help), R.drawable.vec_nav_help));
        items.add(8, TextCounter.create(getString(R.string.nav_product_tour), R.drawable.vec_nav_product_tour));
        items.add(9, TextCounter.create(getString(R.string.nav_logout), R.drawable.vec_nav_logout));
        return items;
    }

    public final void setupNavigation() {
        navAdapter = new NavigationAdapter(this,
                buildNavItems());
        // Fills the header from the session before the adapter is attached to the list.
        updateNavHeader();

        navList = (RecyclerView) navigationView.findViewById(R.id.nav_list);
        navList.setLayoutManager(new LinearLayoutManager(this));
        navList.setAdapter(navAdapter);

        // The adapter reports the tapped position, which onNavItemSelected maps to a screen.
        navAdapter.setItemClickListener(this::onNavItemSelected);

        navAdapter.setHeaderListener(() -> startActivityForResult(WebViewActivity.createIntent(this,
                "https://walletly.example/faqwebview", getString(R.string.text_account_types)),
                114));

        // Marks home as selected in the adapter; selectedNavItem stays -1 until onNavItemSelected
        // runs for position 0.
        navAdapter.selectItem(0);

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Refreshes the header while the drawer is near closed, i.e. as it starts opening,
                // so name, phone and logo changes made elsewhere show up.
                if (slideOffset < 0.1) {
                    updateNavHeader();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides any open soft keyboard once the drawer is fully open.
                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    public final void updateNavHeader() {
        final UserData user = session.user();
        // A missing user leaves the header as it was.
        if (user == null) return;

        navAdapter.setHeaderData(session.fullName(), user.phone, user.logoUrl);
        // Opening settings from the header uses a fade transition instead of the default
        // animation.
        navAdapter.setHeaderClickListener(view -> {
            startActivity(SettingsActivity.newIntent(this));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        });
    }

    public final void refreshUser() {
        // UpdateUserCallback receives the session, and onUpdated runs after the callback's update;
        // onFailed leaves existing data and only warns.
        kpayApi.getUser(session.user().phone).enqueue(new UpdateUserCallback(this, null, session) {
            @Override
            public void onFailed() {
                Context context = contextRef.get();
                // The callback holds the context through a reference that can be cleared, so a
                // destroyed activity gets no toast.
                if (context == null) return;

                Toast.makeText(context, "Network error. Dashboard might " +
                        "not be up to date.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUpdated() {
                // Calling onResumeFragments makes the hosted fragments redraw from the refreshed
                // session.
                resumeFragments(MainActivity.this);
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public final void setupToolbar(boolean showNotification) {
        // Drawer toggle icon
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getDrawerLayout(MainActivity.this).openDrawer(Gravity.START);
            }
        });

        // To make sure existing menu items are deleted
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setOnMenuItemClickListener(this);

        // Without unread notifications the menu keeps its default notification item; with them a
        // custom action view is swapped in.
        if (showNotification) {
            final MenuItem notification = toolbar.getMenu().findItem(R.id.menu_notifications);
            if (notification != null) {
                // A custom action view does not send clicks to the toolbar's menu listener, so its
                // click is forwarded to onMenuItemClick by hand.
                MenuItemCompat.setActionView(notification, R.layout.layout_notification_action);
                MenuItemCompat.getActionView(notification)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onMenuItemClick(notification);
                            }
                        });
            }
        }
    }

    /**
     * Static bridge used by the broadcast receiver to rebuild the menu with the current unread
     * flag.
     */
    public static void updateToolbarMenu(MainActivity activity, boolean visible) {
        activity.setupToolbar(visible);
    }

    public final void handleNotificationIntent() {
        final String action = getIntent().getAction();

        // The action string is compared case-insensitively with the same action the broadcast
        // receiver filters on.
        if ("com.priralor.android.NOTIFICATION".equalsIgnoreCase(action)) {
            // Clear the unread flag and open the notifications screen
            NotificationPreferences.setHasUnreadNotifications(false);
            Intent notificationIntent = new Intent(MainActivity.this, NotificationsActivity.class);
            notificationIntent.setAction(action);
            startActivity(notificationIntent);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_notifications) {
            // Opening notifications from the menu clears the unread flag first, so the next
            // setupToolbar call drops the badge.
            NotificationPreferences.setHasUnreadNotifications(false);
            startActivity(new Intent(MainActivity.this, NotificationsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.openQr) {
            startActivity(new Intent(MainActivity.this, QRCodeActivity.class));
            return true;
        }

        return false;
    }

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    /**
     * Static bridge used by the network callback in refreshUser to reach onResumeFragments.
     */
    public static void resumeFragments(MainActivity activity) {
        activity.onResumeFragments();
    }

    public final void setProductTourEnabled(boolean enabled) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());

        // Silently does nothing when the dashboard is not currently added under its class-name
        // tag.
        if (fragment != null) {
            ((DashboardFragment) fragment).showOnboarding(enabled);
        }
    }

    public final void trackNavigation(String eventName) {
        // Every navigation event is recorded under the Dashboard category with the given name.
        trackEvent(AnalyticsTracker.navItemClick("Dashboard", eventName));
    }

    public static void refreshNavHeader(MainActivity activity) {
        activity.updateNavHeader();
    }
}
