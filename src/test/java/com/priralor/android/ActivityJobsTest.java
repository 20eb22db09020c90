/*
 * Runs the app's screens end to end on Robolectric against a local API server that the class
 * starts once and seeds with one user, three wallet transactions and 23 blocked-fund holds. Each
 * test logs in through the login screen and builds the home activity from the intent login
 * started. It then moves on by clicking views and building every next activity from the intent its
 * predecessor recorded on its shadow. Replies arrive asynchronously, so the tests poll with
 * waitFor before reading adapters or server state. The server, the base-URL system property and
 * the stored session token are class-wide state, set up before the first test and cleared after
 * the last.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static com.priralor.android.ScreenWaits.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.priralor.android.api.Session;
import com.priralor.android.api.response.BlockedFund;
import com.priralor.android.api.v5.wallet.WalletTransaction;
import com.priralor.android.services.AppSettingsService;
import com.priralor.android.services.FcmRegistrationService;
import com.priralor.android.services.LocationUpdaterService;
import com.priralor.android.services.MessagingService;
import com.priralor.android.ui.blockedfunds.BlockedFundsActivity;
import com.priralor.android.ui.help.HelpActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.login.LoginActivity;
import com.priralor.android.ui.notifications.NotificationsActivity;
import com.priralor.android.ui.qrcodes.QRCodeActivity;
import com.priralor.android.ui.report.ReportIssueActivity;
import com.priralor.android.ui.transactions.TransactionsHistoryActivity;
import com.priralor.android.ui.webview.WebViewActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import localserver.ActivityRoutes;
import localserver.LocalApiServer;
import unnamed.ApiModule;
import unnamed.BlockedFundsFragment;
import unnamed.CreateQrCodeFragment;
import unnamed.DashboardFragment;
import unnamed.ImagePicker;
import unnamed.NavigationAdapter;
import unnamed.NotificationPreferences;
import unnamed.NotificationsFragment;
import unnamed.QrCodeDetailFragment;
import unnamed.QrCodeListFragment;
import unnamed.ReportIssueFragment;
import unnamed.TransactionsFilterFragment;

/** Transaction history, report an issue, notifications, blocked funds, help, web view, QR codes, push and the background services. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {
    /**
     * Every test logs in as this single seeded user, so whatever a test adds on the server (issue
     * reports, notifications, QR codes) stays there for the tests run after it in this class.
     */
    private static final String PHONE = "08035550101";
    /**
     * Static, so the one server started in startServer serves all tests and is stopped in
     * stopServer.
     */
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser(PHONE, "2468", "Ngozi", "Eze", "ngozi@example.com");
        server.addTransaction(PHONE, "credit", 20000, "Salary");
        server.addTransaction(PHONE, "debit", 1500, "MTN airtime");
        server.addTransaction(PHONE, "credit", 700, "Refund from Bola");
        // Seeds 23 holds: hold i has amount 100 + i and last argument 2 - i / 10 in integer
        // division, so holds 0 to 9 get 2, holds 10 to 19 get 1 and holds 20 to 22 get 0. The
        // blocked-funds test counts these three values as three day sections and expects hold 22,
        // with amount 122, as the first row.
        for (int i = 0; i < 23; i++) ActivityRoutes.blockFunds(server, PHONE, 100 + i, "Hold " + i, 2 - i / 10);
        // Points the app's API module at this server; it is set after seeding and before any test
        // builds an activity.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared first, so later test classes in the same JVM don't send requests to a stopped
        // server.
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        unnamed.SessionStore.setToken(null); // ApiClient's in-memory access token is this server's
        // Reset to zero together with the null token, so no session from this server is left
        // behind.
        unnamed.SessionStore.setExpiry(0L);
        // Stopped last, once the app can no longer be pointed at it.
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        // Clears recorded analytics, so events from an earlier test don't count in this one.
        TestAnalytics.reset();
        // Repeated before every test because Robolectric gives each test a fresh application and
        // package manager, which drops packages installed earlier.
        installPlayServices();
        // Granted on the shadow application, so the app's permission checks for coarse location
        // pass in every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Sets the Robolectric host up as a device with Google Play services and the Play Store is:
     * both packages at the version the app's library needs, signed with the key it checks for.
     */
    public static void installPlayServices() throws Exception {
        Field keys = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx"); // the library's Google certificates
        keys.setAccessible(true);
        // Takes the first element of the static array held in zzx; get(null) works only because
        // the field is static.
        Object key = ((Object[]) keys.get(null))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("zzb");
        bytes.setAccessible(true);
        // zzb returns a wrapped object, and unwrapping it yields the byte array the Signature is
        // built from, so the installed packages carry exactly those bytes.
        Signature signature = new Signature((byte[]) ObjectWrapper.unwrap((IObjectWrapper) bytes.invoke(key)));
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Both packages get the same info, so a check of either finds it installed, enabled and
        // signed.
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // Set to the version constant of the linked library, so the availability check does
            // not report the installed package as too old.
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {signature};
            // A PackageInfo without an ApplicationInfo can't carry the enabled flag, so one is
            // created for each package.
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            // Registers the package on the shadow package manager for the rest of this test only.
            packages.installPackage(info);
        }
    }


    private static MainActivity loggedInHome() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText("2468");
        login.findViewById(R.id.button_login).performClick();
        // Login completes only after the server replies on another thread, so the test polls until
        // the login screen has recorded a started activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, and the home screen is built from
        // it with whatever extras login put there.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static DashboardFragment dashboard(MainActivity home) throws Exception {
        // The dashboard counts as ready only once its adapter holds at least one transaction, that
        // is, once the server's list has arrived; the seeded user has three.
        waitFor(() -> {
            DashboardFragment d = (DashboardFragment) home.getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
            return d != null && d.adapter != null && !d.adapter.getTransactions().isEmpty();
        });
        // Looked up again because the fragment found inside the lambda cannot be returned from it.
        return (DashboardFragment) home.getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
    }

    /** The activity `from` started, built and shown. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Does not wait: the activity must already have been started, or intent is null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names if a different screen was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) throws Exception {
        // Waits until the fragment is attached and its view created, since the transaction and
        // inflation happen after the triggering click returns.
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(AppCompatActivity activity, Class<T> type) {
        // Returns the first fragment of that type in the manager's list, or null when there is
        // none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }


    private static TransactionsHistoryActivity openHistory() throws Exception {
        MainActivity home = loggedInHome();
        DashboardFragment dashboard = dashboard(home);
        ListView list = dashboard.mainBinding.transactionList;
        // Renders each dashboard row without a view to reuse and clicks the first whose section
        // action is visible; rows that lack that view give null and are skipped.
        for (int i = 0; i < dashboard.adapter.getCount(); i++) {
            TextView action = dashboard.adapter.getView(i, null, list).findViewById(R.id.textview_section_action);
            if (action != null && action.getVisibility() == View.VISIBLE) {
                action.performClick();
                // Only the first visible action is clicked, so exactly one screen is started.
                break;
            }
        }
        // next fails here if no row had a visible action, because then no activity was started.
        TransactionsHistoryActivity history = next(home, TransactionsHistoryActivity.class);
        // The history screen loads its first page from the server, and loading turns false once
        // that has been handled.
        waitFor(() -> !history.loading);
        return history;
    }

    private static ArrayList<String> descriptions(TransactionsHistoryActivity history) {
        ArrayList<String> result = new ArrayList<>();
        // getTransactions yields only the transactions, not the section rows, in the adapter's
        // order.
        for (WalletTransaction t : history.adapter.getTransactions()) result.add(t.getDescription());
        return result;
    }

    private static TransactionsFilterFragment openFilter(TransactionsHistoryActivity history) throws Exception {
        // The prompt's click adds the filter fragment, and shown waits until its view exists.
        history.filterPrompt.performClick();
        return shown(history, TransactionsFilterFragment.class);
    }

    private static void pickDate(TransactionsHistoryActivity history, View field, Calendar day) {
        // The field's click shows a DatePickerDialog through the platform fragment manager, not
        // the support one.
        field.performClick();
        // show() only schedules the transaction; running it now lets the lookup by tag find the
        // dialog.
        history.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) history.getFragmentManager().findFragmentByTag(DatePickerDialog.class.getName());
        // Calendar.MONTH is zero-based and is passed unchanged, which is the same form the picker
        // uses for its own selection.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener(); // what its OK button does
        // Dismissed so that the next pickDate call finds only its own dialog under the same tag.
        picker.dismiss();
    }

    @Test
    public void historyPagesTheServersTransactionsAndTheFilterNarrowsThemByTypeAndDate() throws Exception {
        TransactionsHistoryActivity history = openHistory();
        // Newest first: the three transactions appear in reverse of the order the server was
        // seeded in.
        assertEquals(Arrays.asList("Refund from Bola", "MTN airtime", "Salary"), descriptions(history));
        // Row 0 of the adapter is a day section header, so transaction rows start at 1.
        assertTrue(history.adapter.getItem(0) instanceof unnamed.TransactionHistoryAdapter.Section);

        TransactionsFilterFragment filter = openFilter(history);
        // Choosing sent transactions leaves only the one debit.
        filter.textviewSentTransactions.performClick();
        filter.btnApplyFilter.performClick();
        // Waits for rows as well as for loading to end before the filtered list is checked.
        waitFor(() -> !history.loading && history.adapter.getCount() > 0);
        assertEquals(Collections.singletonList("MTN airtime"), descriptions(history));

        filter = openFilter(history); // a month back: nothing then
        Calendar monthAgo = Calendar.getInstance();
        // The range starts 40 days back.
        monthAgo.add(Calendar.DAY_OF_MONTH, -40);
        pickDate(history, filter.edtDateFrom, monthAgo);
        // The same calendar moved 10 days forward gives the end: today minus 40 plus 10 is today
        // minus 30, so the range lies wholly before the transactions seeded at class start.
        // pickDate reads the fields at once, so moving the calendar afterwards does not change the
        // first field.
        monthAgo.add(Calendar.DAY_OF_MONTH, 10);
        pickDate(history, filter.edtDateTo, monthAgo);
        // The type is set back to all, so only the dates narrow the list.
        filter.textviewAllTransactions.performClick();
        filter.btnApplyFilter.performClick();
        waitFor(() -> !history.loading);
        // The empty reply leaves no rows, not even a section header, and the empty view is shown.
        assertEquals(0, history.adapter.getCount());
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());

        // Clearing the filter reloads with no type or date limits.
        openFilter(history).btnClearFilter.performClick();
        waitFor(() -> !history.loading && history.adapter.getCount() > 0);
        // All three seeded transactions are back.
        assertEquals(3, history.adapter.getTransactions().size());
    }

    @Test
    public void aTransactionsIssueIsReportedAsBuyerOrSellerAndAnEmptyMessageIsRefused() throws Exception {
        TransactionsHistoryActivity history = openHistory();
        history.adapter.getView(1, null, history.listView).performClick(); // the newest row, under its day
        // The details screen opens as another TransactionsHistoryActivity, told apart only by the
        // intent it was built from.
        TransactionsHistoryActivity details = next(history, TransactionsHistoryActivity.class);
        details.findViewById(R.id.button_report_issue).performClick();
        ReportIssueActivity reportActivity = next(details, ReportIssueActivity.class);
        ReportIssueFragment report = shown(reportActivity, ReportIssueFragment.class);
        // Index 0 of the transactions is the clicked row, since position 1 was the first
        // transaction under the header.
        String receipt = history.adapter.getTransactions().get(0).getReceiptNumber();
        // The report form arrives prefilled with that transaction's receipt number.
        assertEquals(receipt, report.editTransactionId.getText().toString());

        // Opens the issue options list; option 1 is then clicked with its rendered view, position
        // 1 and id 1.
        report.editIssueType.performClick();
        report.issueOptionsList.performItemClick(report.issueOptionsList.getAdapter().getView(1, null, report.issueOptionsList), 1, 1);
        // A message of spaces only counts as empty.
        report.editMessage.setText("   ");
        report.reportButton.performClick();
        assertNotNull(report.editMessage.getError());
        // Nothing reaches the server while the message is refused.
        assertTrue(ActivityRoutes.issueReports(server, PHONE).isEmpty());

        report.editMessage.setText("The buyer never received the goods");
        report.reportButton.performClick();
        // A successful report replaces the form with the result fragment in the same activity.
        unnamed.ReportIssueResultFragment result = shown(reportActivity, unnamed.ReportIssueResultFragment.class);
        assertEquals(1, ActivityRoutes.issueReports(server, PHONE).size());
        com.google.gson.JsonObject stored = ActivityRoutes.issueReports(server, PHONE).get(0);
        // Option 1 of the issue list is stored with party seller.
        assertEquals("seller", stored.get("party").getAsString());
        assertEquals(receipt, stored.get("transaction_id").getAsString());
        // The result screen shows the id the server assigned to the stored report.
        assertEquals(stored.get("id").getAsString(), result.resultMessageView.getText().toString());

        result.returnButton.performClick();
        // The return button starts the home screen instead of only finishing.
        Intent home = shadowOf(reportActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The clear-task flag is tested by mask, since other flags may be set along with it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void notificationsShowTheCacheThenTheServersListAndATapMarksOneReadAndOpensIt() throws Exception {
        MainActivity home = loggedInHome();
        unnamed.Notification cached = new unnamed.Notification();
        cached.title = "Cached promo";
        cached.createdAt = new java.util.Date();
        // The cached notification is stored after login and before the list opens, so the screen
        // has something to show before the server replies.
        NotificationPreferences.setNotifications(Collections.singletonList(cached));
        // Runs the toolbar's notifications item as if it had been tapped.
        home.toolbar.getMenu().performIdentifierAction(R.id.menu_notifications, 0);
        NotificationsActivity activity = next(home, NotificationsActivity.class);
        NotificationsFragment list = shown(activity, NotificationsFragment.class);
        // The first content of the list comes from the cache.
        assertEquals("Cached promo", list.notifications.get(0).getTitle());

        waitFor(() -> list.adapter.getCount() == 0); // the server has none
        // The ListView shows its empty view when the adapter holds no rows.
        assertEquals(View.VISIBLE, list.listView.getEmptyView().getVisibility());

        ActivityRoutes.addNotification(server, PHONE, "Wallet funded", "Your wallet was credited with N5,000");
        // The id is kept so the test can later check that this notification was marked read.
        int id = ActivityRoutes.addNotification(server, PHONE, "Card expiring", "Your card ending 4242 expires soon");
        list.onRefresh(); // the pull-to-refresh gesture
        waitFor(() -> list.adapter.getCount() == 2);
        // The notification added last comes first.
        assertEquals("Card expiring", text(list.adapter.getView(0, null, list.listView), R.id.textview_notification_message));

        // Item click with the rendered row, position 0 and id 0; the app then reports the read to
        // the server and opens the details.
        list.listView.performItemClick(list.adapter.getView(0, null, list.listView), 0, 0);
        // Marking it read is a server request, hence the wait.
        waitFor(() -> ActivityRoutes.isNotificationRead(server, PHONE, id));
        unnamed.NotificationDetailsFragment detail = shown(activity, unnamed.NotificationDetailsFragment.class);
        // The detail shows the full message of the tapped notification.
        assertEquals("Your card ending 4242 expires soon", detail.messageView.getText().toString());
    }

    @Test
    public void theBlockedBalanceOpensTheBlockedFundsPagedByTwentyUnderDaysAndOneOpensItsDetails() throws Exception {
        DashboardFragment dashboard = dashboard(loggedInHome());
        // The blocked balance area of the dashboard content opens the blocked-funds screen.
        dashboard.contentBinding.blockedLayout.performClick();
        BlockedFundsActivity activity = next(dashboard.getActivity(), BlockedFundsActivity.class);
        BlockedFundsFragment funds = shown(activity, BlockedFundsFragment.class);
        // The first page holds 20 of the 23 holds.
        waitFor(() -> fundsShown(funds).size() == 20);
        // Position 0 is a section header whose item view is itself a TextView.
        assertEquals("Today", ((TextView) funds.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        funds.binding.recyclerView.scrollBy(0, 20000); // the end of the list asks for page 2
        // Page 2 adds the remaining three.
        waitFor(() -> fundsShown(funds).size() == 23);
        // Hold 0, seeded first and with the largest day value, ends the list at index 22.
        assertEquals("Hold 0", fundsShown(funds).get(22).getDescription());
        // Items that are not funds are section headers, so their number is the adapter count minus
        // the 23 funds.
        int sections = funds.adapter.getItemCount() - 23;
        assertEquals(3, sections); // today, yesterday, two days back

        // Back to the top, because findViewHolderForAdapterPosition returns null for positions
        // that are not laid out, and row 1 must be on screen.
        funds.binding.recyclerView.scrollBy(0, -20000);
        // Position 1 is the first fund under the first header: hold 22, seeded last, with amount
        // 100 + 22 = 122.
        RecyclerView.ViewHolder row = funds.binding.recyclerView.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        unnamed.BlockedFundDetailFragment detail = shown(activity, unnamed.BlockedFundDetailFragment.class);
        assertEquals("Hold 22", text(detail.getView(), R.id.textview_transaction_description));
        // The amount text is formatted, so only its digits are checked.
        assertTrue(text(detail.getView(), R.id.text_view_amount).contains("122"));
    }

    private static ArrayList<BlockedFund> fundsShown(BlockedFundsFragment fragment) {
        // Collects only the fund rows of the adapter's items, in display order, and skips the
        // headers.
        ArrayList<BlockedFund> result = new ArrayList<>();
        for (BlockedFundsFragment.ListItem item : fragment.adapter.items) {
            if (item instanceof BlockedFundsFragment.BlockedFundItem) result.add(((BlockedFundsFragment.BlockedFundItem) item).getFund());
        }
        return result;
    }

    @Test
    public void helpDialsAndEmailsSupportAndTheDrawerHeaderOpensTheAccountTypesPage() throws Exception {
        // Registers an activity for a dial intent and for a mailto send, so both resolve on the
        // shadow package manager.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (Intent app : new Intent[] {new Intent(Intent.ACTION_DIAL, Uri.parse("tel:08000000000")), new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.apps";
            // Each activity name is built from the intent's action, so the two resolve infos
            // differ.
            info.activityInfo.name = "com.example.apps." + app.getAction();
            packages.addResolveInfoForIntent(app, info);
        }
        MainActivity home = loggedInHome();
        // Navigation item 7 opens the help screen.
        home.onNavItemSelected(7);
        HelpActivity help = next(home, HelpActivity.class);
        // Child 0 of the help list dials the support number.
        help.listLayout.getChildAt(0).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08000000000", dial.getDataString());
        // Child 1 starts an email whose body carries device details, checked here through its OS
        // version line.
        help.listLayout.getChildAt(1).performClick();
        Intent email = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("OS Version: "));

        NavigationAdapter nav = home.navAdapter;
        // The header holder is created and bound directly through the adapter, as the RecyclerView
        // would do for position 0, and then its account-level layout is clicked.
        RecyclerView.ViewHolder header = nav.createViewHolder(home.navList, nav.getItemViewType(0));
        nav.bindViewHolder(header, 0);
        ((NavigationAdapter.HeaderViewHolder) header).binding.kycLevelLayout.performClick();
        WebViewActivity web = next(home, WebViewActivity.class);
        // The web view is checked against the URL its shadow recorded as loaded.
        assertEquals("https://walletly.example/faqwebview", shadowOf(web.webView).getLastLoadedUrl());
        // The action bar title is the account-types string.
        assertEquals(home.getString(R.string.text_account_types), web.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void myQrCodesAreCreatedWithAPictureShownAsAQrImageAndDeletedAndANamelessOneIsRefused() throws Exception {
        // Granted before the flow starts, in addition to the coarse location granted in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = loggedInHome();
        home.toolbar.getMenu().performIdentifierAction(R.id.openQr, 0);
        QRCodeActivity activity = next(home, QRCodeActivity.class);
        QrCodeListFragment list = shown(activity, QrCodeListFragment.class);
        waitFor(() -> QRCodeActivity.qrInstructionShown); // the server's list has come
        // The seeded user has no QR codes, so the list's empty view shows.
        assertEquals(View.VISIBLE, list.emptyViewContainer.getVisibility());

        list.headerView.findViewById(R.id.button_create_new_qr_code).performClick();
        CreateQrCodeFragment create = shown(activity, CreateQrCodeFragment.class);
        // An amount alone, with no name, is refused with an error on the name field.
        create.amountLayout.getEditText().setText("4500");
        create.getView().findViewById(R.id.button_create_new_code).performClick();
        assertNotNull(create.nameLayout.getError());

        create.nameLayout.getEditText().setText("Ankara fabric");
        create.descriptionEdit.setText("Six yards");
        // The attachment area adds an ImagePicker fragment, and pending transactions are run so
        // that find sees it.
        create.attachmentLayout.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        ImagePicker picker = find(activity, ImagePicker.class);
        // A small file is written to the app's cache directory, and its file URI is passed to the
        // picker's listener.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fabric.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        // What the picker hands on for a gallery pick of a small enough file (measuring it needs
        // file-descriptor access that Robolectric on Java 17 is not opened for).
        picker.getListener().onFileSelected(Uri.fromFile(picture), picker.getTargetRequestCode());
        // The listener stores the URI on the create fragment.
        assertEquals(Uri.fromFile(picture), create.imageUri);
        // With a name now set, the same button creates the code.
        create.getView().findViewById(R.id.button_create_new_code).performClick();

        QrCodeDetailFragment detail = shown(activity, QrCodeDetailFragment.class);
        // The server holds exactly one code, under the typed name.
        assertEquals(Collections.singletonList("Ankara fabric"), ActivityRoutes.qrCodeNames(server, PHONE));
        waitFor(() -> detail.deleteEnabled); // the QR image has loaded
        assertNotNull(detail.bitmap);
        // The list behind the detail also picks up the new code.
        waitFor(() -> list.adapter.getCount() == 1);
        detail.deleteButton.performClick();
        // Deleting removes the code on the server and returns to the list, which is visible again
        // and empty.
        waitFor(() -> ActivityRoutes.qrCodeNames(server, PHONE).isEmpty() && list.isVisible());
        assertEquals(0, list.adapter.getCount());
    }

    @Test
    public void aPushShowsANotificationOpeningLoginAndMarksTheHomeToolbarUnread() throws Exception {
        MainActivity home = loggedInHome();
        // No action view on the notifications item means there is no unread marker yet.
        assertNull(home.toolbar.getMenu().findItem(R.id.menu_notifications).getActionView());
        // The intent has the shape in which Firebase delivers a notification message, with the
        // title and body in gcm.notification extras.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Money received").putExtra("gcm.notification.body", "Tolu sent you N2,000");
        // Creates the service and delivers the push through startCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(MessagingService.class, push).create().startCommand(0, 1);
        // Runs whatever was posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted on the shadow manager.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Money received", shadowOf(shown).getContentTitle().toString());
        // The content intent, unwrapped by its shadow, opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The push also records an unread notification in preferences, and the home toolbar then
        // shows it with an action view.
        assertTrue(NotificationPreferences.hasUnreadNotifications());
        assertNotNull(home.toolbar.getMenu().findItem(R.id.menu_notifications).getActionView());
    }

    @Test
    public void homeRegistersTheDeviceTokenSendsTheLocationAndRefreshesNewerSettings() throws Exception {
        MainActivity home = loggedInHome();
        // The session object shared through the app component, read after each service runs.
        Session session = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getSession();
        ArrayList<Intent> started = new ArrayList<>();
        // Drains every service the home screen started, in order, into a list;
        // getNextStartedService returns null once none remain.
        for (Intent i; (i = shadowOf(home).getNextStartedService()) != null; ) started.add(i);

        Intent registration = serviceIntent(started, FcmRegistrationService.class);
        // handleIntent runs the intent service's work synchronously on the test thread.
        Robolectric.buildIntentService(FcmRegistrationService.class, registration).create().handleIntent();
        String token = FirebaseInstanceId.getInstance().getToken();
        // Registration sends the Firebase token to the server and also keeps it in the session.
        assertEquals(token, ActivityRoutes.deviceToken(server, PHONE));
        assertEquals(token, session.gcmToken());

        // Started with the same intent the home screen used, so it sees the same extras.
        LocationUpdaterService locator = Robolectric.buildService(LocationUpdaterService.class, serviceIntent(started, LocationUpdaterService.class))
                .create().startCommand(0, 1).get();
        Location fix = new Location("fused");
        fix.setLatitude(6.4541);
        fix.setLongitude(3.3947);
        // Hands a single fix directly to the service's callback, as the fused provider would.
        locator.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        home.refreshUser(); // any later request carries it
        // The server stores the location as latitude and longitude joined by a comma.
        waitFor(() -> "6.4541,3.3947".equals(ActivityRoutes.lastLocation(server, PHONE)));

        server.setFeatureEnabled("dstv", false); // newer than the settings the app holds
        home.refreshUser();
        // This refresh starts its service from the application context, so the application's
        // shadow is polled, not the home screen's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppSettingsService.class.getName(), refresh.getComponent().getClassName());
        // Runs the settings refresh synchronously.
        Robolectric.buildIntentService(AppSettingsService.class, refresh).create().handleIntent();
        // The session now holds the server's newer settings, with that feature disabled for the
        // app.
        assertEquals(false, session.appSettings().getSettings().getDstv().getValue().isAndroidEnabled());
    }

    private static Intent serviceIntent(ArrayList<Intent> started, Class<?> service) {
        // Matches by a component built from the app's package and the service class; when none
        // matches, it throws and lists everything that was started.
        for (Intent i : started) if (new ComponentName(RuntimeEnvironment.getApplication(), service).equals(i.getComponent())) return i;
        throw new AssertionError(service.getSimpleName() + " was not started: " + started);
    }
}
