/*
 * Robolectric tests drive the app from login through the home drawer into the wallet-funding,
 * pay-to-bank and pay-code screens, checking both the UI and the balances the local API server
 * records. The server starts once for the class with two users and their balances, and the base
 * URL system property sends the app's calls to it. Nothing resets the server between tests, so
 * each test reads the balance before acting and compares against that. Every screen is reached the
 * same way: the fromDrawer and next helpers follow the intents each activity starts and build the
 * next activity from that intent. drain and assertNoCallTo consume the server's recorded requests
 * to prove that a refused form never reached the API.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.fundaccount.FundMyAccountActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.login.LoginActivity;
import com.priralor.android.ui.payment.TransactionResultActivity;
import com.priralor.android.ui.paytobank.PayToBankActivity;
import com.priralor.android.ui.selfpayout.AllPayoutOptionsActivity;
import com.priralor.android.ui.selfpayout.PayCodeDetailsActivity;
import com.priralor.android.ui.selfpayout.SelfPayoutActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import localserver.LocalApiServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.ApiModule;
import unnamed.ErrorDialog;
import unnamed.PayCodeFragment;
import unnamed.PayCodeHistoryFragment;
import unnamed.PaymentDialog;
import unnamed.SwipePayFragment;

/** Fund the wallet, pay out to an own bank and cardless cash-out pay codes, from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class PayoutJobsTest {
    /**
     * PHONE has a linked bank and 20000 in its Standard wallet, while NO_BANK has no bank and 500;
     * both users share PIN.
     */
    private static final String PHONE = "08035550001", NO_BANK = "08035550002", PIN = "2468";
    /**
     * Static and shared by every test, so balances, pay codes and recorded requests carry over
     * from one test to the next.
     */
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser(PHONE, PIN, "Kemi", "Bello", "kemi@example.com");
        server.setBalance(PHONE, "Standard", 20000);
        // Only PHONE gets a bank, which is what sends NO_BANK's funding attempt to the add-bank
        // screen.
        server.addUserBank(PHONE, "044", "0123456789");
        server.addUser(NO_BANK, PIN, "Musa", "Ali", "musa@example.com");
        server.setBalance(NO_BANK, "Standard", 500);
        // Set after the users exist, so the first request any test makes finds them seeded.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before shutdown so the property never points at a server that has stopped.
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        // Reset per test, unlike the server, which keeps its state for the whole class.
        TestAnalytics.reset();
    }


    /** Logs in and picks the drawer item; returns the screen it starts. */
    private static <T extends Activity> T fromDrawer(String phone, int navItem, Class<T> screen) throws Exception {
        // setup() runs create, start and resume, so the login views exist before text is typed
        // into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText(PIN);
        login.findViewById(R.id.button_login).performClick();
        // Login completes asynchronously, so the test waits until the login screen starts its next
        // activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The home screen is built from the exact intent login started, so it gets whatever extras
        // login put in it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // navItem is a drawer position: the tests use 4 to open funding and 5 to open the payout
        // options.
        home.onNavItemSelected(navItem);
        return next(home, screen);
    }

    /**
     * Waits for the next started intent that names a component, asserts that it targets screen,
     * then builds and sets up that activity from the same intent; a different screen fails the
     * assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        waitFor(() -> { // a permission request (no component) may come first
            Intent started = shadowOf(from).peekNextStartedActivity();
            // Component-less intents are taken off the queue as they appear, so a later peek can
            // reach the intent that names a screen.
            if (started != null && started.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView gets no layout pass in Robolectric until it is measured and laid out;
        // without that, the view holder lookup returns null and the caller throws on itemView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a payout option's image. */
    private static <T extends Activity> T choose(AllPayoutOptionsActivity options, int position, Class<T> screen) throws Exception {
        // In the tests below, position 0 opens PayToBankActivity and position 1 opens
        // SelfPayoutActivity.
        row(options.findViewById(R.id.all_payout_options_recycler_view), position).findViewById(R.id.imageview_background).performClick();
        return next(options, screen);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Searches depth-first, checking each fragment before its children, and returns the first
        // match of type or null when there is none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only an added fragment's child manager is searched.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static String errorMessage(AppCompatActivity activity) throws Exception {
        waitFor(() -> find(activity.getSupportFragmentManager(), ErrorDialog.class) != null);
        // Reads the message from the dialog's arguments rather than its views, so the check holds
        // even before the dialog has drawn.
        return find(activity.getSupportFragmentManager(), ErrorDialog.class).getArguments().getString(ErrorDialog.ARG_MESSAGE);
    }

    /** Types the SMS code and the PIN into the payment dialog and confirms. */
    private static void confirmWithOtp(AppCompatActivity activity) throws Exception {
        // Waits for both the fragment and its view, because the OTP and PIN fields live in the
        // view.
        waitFor(() -> find(activity.getSupportFragmentManager(), PaymentDialog.class) != null
                && find(activity.getSupportFragmentManager(), PaymentDialog.class).getView() != null);
        View dialog = find(activity.getSupportFragmentManager(), PaymentDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.edit_verification_code)).setText(server.lastOtpForPhone(PHONE));
        ((EditText) dialog.findViewById(R.id.edit_priralor_pin)).setText(PIN);
        dialog.findViewById(R.id.button_confirm).performClick();
    }

    private static String resultMessage(Activity from) throws Exception {
        // The result screen must be the next component started from from, or next fails its
        // assertion.
        TransactionResultActivity result = next(from, TransactionResultActivity.class);
        return ((TextView) result.findViewById(R.id.textview_payment_result_message)).getText().toString();
    }

    private static void assertNoCallTo(String path) throws Exception {
        // Takes each recorded request, waiting up to 300 ms for each one, and stops after the
        // first 300 ms with no request; any path containing path fails with that path as the
        // message. Taking requests removes them, so a later check sees only newer ones.
        for (RecordedRequest r; (r = server.mockWebServer().takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().contains(path));
        }
    }

    private static void drain() throws Exception {
        // Discards the requests already recorded without waiting, so a later assertNoCallTo judges
        // only what follows.
        while (server.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
    }

    @Test
    public void fundingTheWalletFromTheLinkedBankCreditsItAfterTheOtp() throws Exception {
        FundMyAccountActivity fund = fromDrawer(PHONE, 4, FundMyAccountActivity.class);
        // The linked bank appears as the funding source before any amount is entered.
        assertTrue(((TextView) fund.findViewById(R.id.textview_funding_source)).getText().toString().contains("Access Bank"));
        double before = server.balance(PHONE, "Standard");

        ((EditText) fund.findViewById(R.id.edit_text_amount)).setText("7500");
        fund.findViewById(R.id.button_continue).performClick();
        confirmWithOtp(fund);

        assertTrue(resultMessage(fund).contains("₦7,500"));
        // A delta of 0.001 allows for the balance being read as a double; for example, 20000
        // before funding should give 27500 after.
        assertEquals(before + 7500, server.balance(PHONE, "Standard"), 0.001);
    }

    @Test
    public void fundingWithoutACardOrBankLeadsToAddingOneAndAnEmptyAmountIsRefused() throws Exception {
        FundMyAccountActivity noBank = fromDrawer(NO_BANK, 4, FundMyAccountActivity.class);
        // Drops the login and screen-load requests, so only the tap's traffic is left to inspect
        // later.
        drain();
        noBank.findViewById(R.id.button_continue).performClick();
        // The add-bank screen starts directly from the tap, so the next started intent can be read
        // at once, without waiting.
        assertEquals(AddBankingDetailsActivity.class.getName(), shadowOf(noBank).getNextStartedActivity().getComponent().getClassName());

        FundMyAccountActivity fund = fromDrawer(PHONE, 4, FundMyAccountActivity.class);
        drain();
        fund.findViewById(R.id.button_continue).performClick();
        // Runs pending main-thread work so that the validation error is set on the layout before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertNotNull(((TextInputLayout) fund.findViewById(R.id.input_layout_amount)).getError());
        // The empty amount must stop on the form, with no funding request reaching the server.
        assertNoCallTo("fundwallet");
    }

    @Test
    public void payingOutToTheOwnBankDebitsTheWalletAfterTheOtp() throws Exception {
        AllPayoutOptionsActivity options = fromDrawer(PHONE, 5, AllPayoutOptionsActivity.class);
        PayToBankActivity payToBank = choose(options, 0, PayToBankActivity.class);
        // The spinner preselects the account that was linked in startServer.
        assertTrue(((Spinner) payToBank.findViewById(R.id.spinner_select_bank)).getSelectedItem().toString().contains("0123456789"));
        double before = server.balance(PHONE, "Standard");

        ((EditText) payToBank.findViewById(R.id.edit_text_amount)).setText("3000");
        payToBank.findViewById(R.id.button_pay_to_bank).performClick();
        confirmWithOtp(payToBank);

        assertTrue(resultMessage(payToBank).contains("0123456789"));
        assertEquals(before - 3000, server.balance(PHONE, "Standard"), 0.001);
    }

    @Test
    public void aPayoutAboveTheBalanceIsRefusedWithTheServersMessage() throws Exception {
        PayToBankActivity payToBank = choose(fromDrawer(PHONE, 5, AllPayoutOptionsActivity.class), 0, PayToBankActivity.class);
        double balance = server.balance(PHONE, "Standard");

        ((EditText) payToBank.findViewById(R.id.edit_text_amount)).setText(String.valueOf((long) balance + 1000));
        payToBank.findViewById(R.id.button_pay_to_bank).performClick();

        assertEquals("Insufficient funds in your wallet", errorMessage(payToBank));
        // The server's refusal comes before the OTP step, so no payment dialog was ever added.
        assertNull(find(payToBank.getSupportFragmentManager(), PaymentDialog.class));
        assertEquals(balance, server.balance(PHONE, "Standard"), 0.001);
    }

    @Test
    public void aPayCodeIsGeneratedListedShownAndCancelled() throws Exception {
        AllPayoutOptionsActivity options = fromDrawer(PHONE, 5, AllPayoutOptionsActivity.class);
        SelfPayoutActivity payout = choose(options, 1, SelfPayoutActivity.class);
        View form = find(payout.getSupportFragmentManager(), PayCodeFragment.class).getView();
        double before = server.balance(PHONE, "Standard");

        waitFor(() -> find(payout.getSupportFragmentManager(), ErrorDialog.class) != null); // the history tab's first, empty load
        drain();
        ((EditText) form.findViewById(R.id.edit_pay_code_phone_number)).setText("08031112222");
        ((EditText) form.findViewById(R.id.edit_text_enter_amount)).setText("1500");
        form.findViewById(R.id.button_continue).performClick();
        // An amount of 1500 is refused on the form itself, and the following check shows that no
        // token request was sent.
        assertNotNull(((TextInputLayout) form.findViewById(R.id.text_input_layout_amount)).getError());
        assertNoCallTo("paycode/token");

        ((EditText) form.findViewById(R.id.edit_text_enter_amount)).setText("2000");
        form.findViewById(R.id.button_continue).performClick();
        confirmWithOtp(payout);
        waitFor(() -> find(payout.getSupportFragmentManager(), SwipePayFragment.class) != null);
        SwipePayFragment swipe = find(payout.getSupportFragmentManager(), SwipePayFragment.class);
        // Calls the swipe view's confirm callback directly instead of simulating a drag gesture.
        swipe.swipePayView.swipeListener.onSwipeConfirmed();
        String message = resultMessage(payout);
        // The amount is debited once the code is generated, which the cancel step below reverses.
        assertEquals(before - 2000, server.balance(PHONE, "Standard"), 0.001);

        // History: pull to refresh lists the new code; its row opens the details.
        PayCodeHistoryFragment history = find(payout.getSupportFragmentManager(), PayCodeHistoryFragment.class);
        SwipeRefreshLayout refresh = history.getView().findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // Expects exactly one code, which holds only while no earlier test left an uncancelled pay
        // code on the shared server.
        waitFor(() -> history.getPayCodeHistoryAdapter().getItemCount() == 1);
        String token = history.getPayCodeHistoryAdapter().getPaycodeDetails().get(0).getToken();
        assertTrue(message.contains(token));
        View row = row(history.getView().findViewById(R.id.paycode_history_recycler_view), 0);
        assertEquals("₦2,000", ((TextView) row.findViewById(R.id.pay_code_amount)).getText().toString());
        row.performClick();
        // The row's click starts the details screen from the hosting activity, so that activity's
        // started intents are the ones to follow.
        PayCodeDetailsActivity details = next(payout, PayCodeDetailsActivity.class);
        TextView status = details.findViewById(R.id.paycode_status);
        assertEquals("Unverified", status.getText().toString());
        // An unverified code is shown in the notification indicator colour.
        assertEquals(ContextCompat.getColor(details, R.color.notification_indicator), status.getCurrentTextColor());
        assertFalse(((TextView) details.findViewById(R.id.payCodeExpiryDate)).getText().toString().isEmpty());
        assertEquals("08031112222", ((TextView) details.findViewById(R.id.paycode_bneficiary_no)).getText().toString());

        // Cancelling asks first, then the row goes and the held amount returns.
        row.findViewById(R.id.deletePayCode).performClick();
        // Cancelling only asks for confirmation; nothing is removed until the positive button is
        // pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> history.getPayCodeHistoryAdapter().getItemCount() == 0);
        // After cancelling, the balance is back to its value from before the code was generated.
        assertEquals(before, server.balance(PHONE, "Standard"), 0.001);
    }

    /** The phone book: every phone row holds one number. */
    public static final class Contacts extends ContentProvider {
        /**
         * Returning true makes the provider usable as soon as it is set up.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and order, and always answers with the same
         * single-row cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Stored with a country code and spaces, which the form must turn into the local form
            // asserted below.
            cursor.addRow(new Object[] {"+234 803 444 5555"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedContactFillsThePayCodePhoneOnceReadingContactsIsAllowed() throws Exception {
        SelfPayoutActivity payout = choose(fromDrawer(PHONE, 5, AllPayoutOptionsActivity.class), 1, SelfPayoutActivity.class);
        View form = find(payout.getSupportFragmentManager(), PayCodeFragment.class).getView();
        ResolveInfo contactsApp = new ResolveInfo();
        contactsApp.activityInfo = new ActivityInfo();
        contactsApp.activityInfo.packageName = "com.android.contacts";
        contactsApp.activityInfo.name = "ContactPicker";
        // Registers a resolver for the phone-pick intent, so the package manager reports an app
        // that can handle it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE), contactsApp);
        // Installs Contacts under the contacts authority, so queries against contacts URIs reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        form.findViewById(R.id.imagebutton_select_contact).performClick();
        // The first tap only asks for READ_CONTACTS and does not open the picker.
        ShadowActivity.PermissionsRequest asked = shadowOf(payout).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The permission is granted in the shadow application, and the result is then delivered by
        // hand, because Robolectric does not answer the request itself.
        payout.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult picker;
        // Skips any other activities started for a result until the pick intent is found; if none
        // is started, getNextStartedActivityForResult yields null and the loop throws.
        do {
            picker = shadowOf(payout).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(picker.intent.getAction()));
        // Contacts returns the same row for any URI, so the id appended here does not change the
        // number read back.
        shadowOf(payout).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));
        // "+234 803 444 5555" must arrive as "08034445555", with the spaces removed and the +234
        // prefix replaced by 0.
        assertEquals("08034445555", ((EditText) form.findViewById(R.id.edit_pay_code_phone_number)).getText().toString());
    }
}
