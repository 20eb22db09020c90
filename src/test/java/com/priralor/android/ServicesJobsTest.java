/*
 * Drives the services screens end to end under Robolectric, against a local API server that holds
 * one user with a Standard balance of 50000. Each test logs in through the login screen and opens
 * a service from the services menu. It fills the form, confirms with the OTP the server recorded
 * and the PIN, and swipes. It then checks the server's balance, order status and saved
 * beneficiaries, and reopens the service to refill the form from recents. The static helpers poll
 * through waitFor and find fragments through nested fragment managers. ServicesMoreJobsTest reuses
 * them, along with the same server field and setup.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static com.priralor.android.ScreenWaits.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.login.LoginActivity;
import com.priralor.android.ui.payment.TransactionResultActivity;
import com.priralor.android.ui.services.ServicesActivity;
import com.priralor.android.ui.webview.WebViewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import localserver.LocalApiServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AirtimeFragment;
import unnamed.ElectricityFragment;
import unnamed.MobileDataProductsFragment;
import unnamed.PurchaseMobileDataFragment;
import unnamed.ServicesCategoriesFragment;
import unnamed.TvFragment;
import unnamed.TvSubscriptionFragment;
import unnamed.ApiModule;
import unnamed.ErrorDialog;
import unnamed.ListDialog;
import unnamed.PaymentDialog;
import unnamed.SwipePayFragment;

/** Services, part 1: the services menu, airtime, mobile data, TV, electricity and recents, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    /**
     * The login phone and PIN that every helper uses; startServer seeds the server with this user.
     */
    static final String PHONE = "08035550101", PIN = "2468";
    /**
     * Static so that the helpers and the other test class can query balances, OTPs and orders from
     * it.
     */
    static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser(PHONE, PIN, "Kemi", "Ade", "kemi@example.com");
        // Balances carry over between tests, which is why each test reads the balance just before
        // paying and checks only the difference.
        server.setBalance(PHONE, "Standard", 50000);
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        TestAnalytics.reset();
        // Granted before every test, so the app sees the SMS permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }


    /** Logs in and presses the dashboard's Services button. */
    static ServicesActivity openServices() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText(PIN);
        login.findViewById(R.id.button_login).performClick();
        // Login starts the next activity only after the server answers, so the shadow's queue is
        // polled rather than read at once.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Robolectric does not launch started activities by itself; the home screen is built from
        // the intent the login recorded.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> home.findViewById(R.id.button_services) != null);
        home.findViewById(R.id.button_services).performClick();
        // started() consumes intents until it reaches the services one, dropping anything else the
        // home screen launched.
        return Robolectric.buildActivity(ServicesActivity.class, started(home, ServicesActivity.class)).setup().get();
    }

    /** Opens the menu tile with this title. */
    static void tapTile(ServicesActivity services, String title) throws Exception {
        RecyclerView list = services.findViewById(R.id.list_services);
        // Waits until the menu adapter is set and at least one row is laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling lay out row i, so its view holder exists before its title
            // is read.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View tile = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(tile, R.id.textview_service_name).equals(title)) {
                tile.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /**
     * Collects every non-null fragment depth first, a parent before its children, and descends
     * only into the child managers of added fragments.
     */
    static List<Fragment> fragments(FragmentManager fm) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            all.add(f);
            if (f.isAdded()) all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : fragments(activity.getSupportFragmentManager())) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving()) return (T) f;
        }
        return null;
    }

    static <T extends Fragment> T await(FragmentActivity activity, Class<T> type) throws Exception {
        // Also waits for the view, so callers can use getView() straight away.
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    /** Picks the row with this text in the list dialog that is showing. */
    static void pick(FragmentActivity activity, String row) throws Exception {
        // The dialog fragment can exist before its Dialog is created, hence both checks.
        waitFor(() -> find(activity, ListDialog.class) != null && find(activity, ListDialog.class).getDialog() != null);
        ListDialog dialog = find(activity, ListDialog.class);
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows match when the adapter item's toString equals the text exactly.
            if (list.getAdapter().getItem(i).toString().equals(row)) {
                shadowOf(list).performItemClick(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + row);
    }

    static void type(View root, int id, String text) {
        View v = root.findViewById(id);
        // The id may name a TextInputLayout that wraps the field, or the EditText itself.
        EditText edit = v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v;
        edit.setText(text);
    }

    static String errorMessage(FragmentActivity activity) {
        ErrorDialog dialog = find(activity, ErrorDialog.class);
        // Reads the message from the dialog's arguments; returns null while no error dialog is
        // attached.
        return dialog == null ? null : dialog.getArguments().getString(ErrorDialog.ARG_MESSAGE);
    }

    /** Types the OTP the server sent (or a wrong one) and the PIN, then swipes; returns the swipe screen. */
    static SwipePayFragment confirmAndSwipe(FragmentActivity activity, boolean wrongOtp) throws Exception {
        PaymentDialog dialog = await(activity, PaymentDialog.class);
        String otp = server.lastOtpForPhone(PHONE);
        // A wrong OTP keeps the first five characters and replaces the sixth: 123456 becomes
        // 123459 and 123459 becomes 123450, so the sixth character always differs from the real
        // one.
        dialog.binding.content.editVerificationCode.setText(wrongOtp ? otp.substring(0, 5) + (otp.charAt(5) == '9' ? '0' : '9') : otp);
        dialog.binding.content.editPriralorPin.setText(PIN);
        dialog.binding.content.buttonConfirm.performClick();
        SwipePayFragment swipe = await(activity, SwipePayFragment.class);
        // Calls the swipe callback directly instead of simulating the gesture.
        swipe.onSwipeConfirmed();
        return swipe;
    }

    /** The next activity of this class the screen starts (permission requests and such are passed over). */
    static Intent started(FragmentActivity activity, Class<?> type) throws Exception {
        // A one-slot array lets the lambda keep a match between polls.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents that don't match
            // are dropped for good and later calls see only newer starts.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The result screen the payment ends on; returns its message (the receipt number). */
    static String resultMessage(FragmentActivity activity) throws Exception {
        return started(activity, TransactionResultActivity.class).getStringExtra("message");
    }

    static boolean hasText(View v, String text) {
        // Matches by substring on the view or any of its descendants, unlike the exact match in
        // ServicesMoreJobsTest.withText.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void tapRow(ViewGroup list, String text) throws Exception {
        // Only direct children of the list count as rows; the first row whose subtree contains the
        // text is clicked.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens the service's recents tab and taps the saved beneficiary showing this text. */
    static void tapRecent(ServicesActivity services, String text) throws Exception {
        ServicesActivity.BeneficiaryListFragment recents = await(services, ServicesActivity.BeneficiaryListFragment.class);
        // The recents must finish loading with at least one entry before the second tab is
        // selected and its rows are searched.
        waitFor(() -> !recents.loading && recents.hasBeneficiaries);
        find(services, ServicesActivity.ServiceTabsFragment.class).tabLayout.getTabAt(1).select();
        tapRow(recents.binding.beneficiaryContainer, text);
    }

    /** The error dialog's message, once one shows; the dialog is then closed. */
    static String awaitError(FragmentActivity activity) throws Exception {
        waitFor(() -> errorMessage(activity) != null);
        String message = errorMessage(activity);
        // Dismissing the dialog means the next errorMessage call waits for a fresh dialog instead
        // of returning this one again.
        find(activity, ErrorDialog.class).dismiss();
        ShadowLooper.idleMainLooper();
        return message;
    }


    static void drainRequests() throws Exception {
        // Polls with a zero timeout and discards every request the server has recorded so far, so
        // a later assertNoRequest sees only new ones.
        while (server.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
    }

    static void assertNoRequest(String pathPart) throws Exception {
        // Takes each request that arrives within 300 ms of the previous one and fails if any path
        // contains the part; returns after 300 ms with no request.
        for (RecordedRequest r; (r = server.mockWebServer().takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().contains(pathPart));
        }
    }

    @Test
    public void theMenuShowsTheServersCategoriesAndLifestyleOpensItsPage() throws Exception {
        ServicesActivity services = openServices();
        RecyclerView list = services.findViewById(R.id.list_services);
        waitFor(() -> list.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's items, so rows that are off screen count too, and the
        // order must match exactly.
        for (ServicesCategoriesFragment.ServicesAdapter.ServiceItem item : ((ServicesCategoriesFragment.ServicesAdapter) list.getAdapter()).items) titles.add(item.getTitle());
        assertEquals(Arrays.asList("Airtime", "TV subscription", "Internet", "Mobile data", "Electricity", "E-PIN", "Lifestyle", "Other bills"), titles);
        tapTile(services, "Lifestyle");
        Intent page = started(services, WebViewActivity.class);
        // Checks only that the started page's intent URI mentions lifestyle.
        assertTrue(page.toUri(0), page.toUri(0).contains("lifestyle"));
    }

    @Test
    public void airtimeIsOrderedPaidUpdatedAndRecentsRefillTheNumber() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "Airtime");
        AirtimeFragment airtime = await(services, AirtimeFragment.class);
        View form = airtime.getView();
        form.findViewById(R.id.edit_text_select_your_network).performClick();
        pick(services, "Glo");

        // Clears earlier requests so the check below covers only the two rejected presses.
        drainRequests();
        // The first press, with no phone, must mark the phone field; the second, with a phone but
        // no amount, must mark the amount field.
        form.findViewById(R.id.button_continue).performClick();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.input_layout_phone_number)).getError());
        type(form, R.id.input_layout_phone_number, "08051234567");
        form.findViewById(R.id.button_continue).performClick();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.text_input_layout_amount)).getError());
        // Neither rejected press may have sent an order to the server.
        assertNoRequest("placeVirtualOrder");

        type(form, R.id.text_input_layout_amount, "1500");
        // Read just before paying, because earlier tests in the class may have spent from the same
        // balance.
        double before = server.balance(PHONE, "Standard");
        form.findViewById(R.id.button_continue).performClick();
        confirmAndSwipe(services, false);
        String receipt = resultMessage(services);

        // The airtime amount is debited exactly: a balance of 50000 before would leave 48500.
        assertEquals(before - 1500, server.balance(PHONE, "Standard"), 0.001);
        assertEquals("completed", server.orderStatus(airtime.transactionReference));
        assertNotNull(receipt);
        // The beneficiary can be saved after the result screen appears, so it is polled.
        waitFor(() -> server.beneficiaryValues(PHONE, "airtime").contains("08051234567"));

        // Built from the airtime intent, this activity must show the airtime form without a tap on
        // the menu.
        ServicesActivity again = Robolectric.buildActivity(ServicesActivity.class, ServicesActivity.createAirtimeIntent(services)).setup().get(); // the dashboard's airtime action
        AirtimeFragment refill = await(again, AirtimeFragment.class);
        tapRecent(again, "08051234567");
        // Tapping the recent row fills the phone field with the saved number.
        assertEquals("08051234567", refill.phoneLayout.getEditText().getText().toString());
    }

    @Test
    public void mobileDataIsBoughtOnceTheRightOtpIsGivenAndRecentsRefillTheNumber() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "Mobile data");
        MobileDataProductsFragment products = await(services, MobileDataProductsFragment.class);
        tapRow(products.getView().findViewById(R.id.showDataProducts), "MTN Data");
        PurchaseMobileDataFragment purchase = await(services, PurchaseMobileDataFragment.class);
        // The bundle list loads asynchronously, so the picker is opened only after it arrives.
        waitFor(() -> purchase.bundles != null);
        View form = purchase.getView();
        form.findViewById(R.id.edit_product).performClick();
        pick(services, "1GB - 30 days");
        type(form, R.id.edit_text_phone_number, "08091112222");
        double before = server.balance(PHONE, "Standard");
        form.findViewById(R.id.button_pay).performClick();

        // The attempt with the wrong OTP must spend nothing and leave the order pending; the same
        // transaction reference is later checked as completed.
        confirmAndSwipe(services, true);
        assertEquals("Invalid verification code", awaitError(services));
        assertEquals(before, server.balance(PHONE, "Standard"), 0.001);
        assertEquals("pending", server.orderStatus(purchase.transactionReference));

        // Goes back from the swipe screen, then waits for the payment dialog again and gives the
        // right OTP.
        services.onBackPressed();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        // Only one debit happens across both attempts.
        assertEquals(before - 1000, server.balance(PHONE, "Standard"), 0.001);
        assertEquals("completed", server.orderStatus(purchase.transactionReference));
        // Mobile data beneficiaries are looked up under the airtime type.
        waitFor(() -> server.beneficiaryValues(PHONE, "airtime").contains("08091112222"));

        ServicesActivity again = Robolectric.buildActivity(ServicesActivity.class).setup().get(); // Services again, still logged in
        tapTile(again, "Mobile data");
        waitFor(() -> find(again, MobileDataProductsFragment.class).adapter != null);
        // Recents show the product as Mtn Data, matched by substring.
        tapRecent(again, "Mtn Data");
        PurchaseMobileDataFragment refill = await(again, PurchaseMobileDataFragment.class);
        assertEquals("08091112222", text(refill.getView(), R.id.edit_text_phone_number));
    }

    @Test
    public void tvIsPaidForAKnownSmartCardOnlyAndRecentsRefillTheCard() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "TV subscription");
        TvFragment tv = await(services, TvFragment.class);
        waitFor(() -> tv.products != null);
        tv.getView().findViewById(R.id.select_subscriptionType).performClick();
        pick(services, "DStv");
        waitFor(() -> tv.formId != 0);
        // An unknown card must stop at the error dialog, before the subscription screen opens.
        type(tv.getView(), R.id.edit_smartcard_number, "7000000000");
        tv.getView().findViewById(R.id.button_continue).performClick();
        assertEquals("Unknown smart card number 7000000000", awaitError(services));

        type(tv.getView(), R.id.edit_smartcard_number, "7012345678");
        tv.getView().findViewById(R.id.button_continue).performClick();
        TvSubscriptionFragment details = await(services, TvSubscriptionFragment.class);
        View form = details.getView();
        assertTrue(text(form, R.id.textview_subscriber_name).equalsIgnoreCase("Emeka Nwosu"));
        form.findViewById(R.id.textview_bouquet).performClick();
        pick(services, "DStv Compact");
        form.findViewById(R.id.edit_subscription_duration).performClick();
        pick(services, "3");
        // Three months of DStv Compact: the total must show 31,500, and the same 31500 is debited
        // below.
        assertTrue(text(form, R.id.textview_total), text(form, R.id.textview_total).contains("31,500"));
        double before = server.balance(PHONE, "Standard");
        form.findViewById(R.id.button_pay).performClick();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        assertEquals(before - 31500, server.balance(PHONE, "Standard"), 0.001);
        assertEquals("completed", server.orderStatus(details.transactionReference));
        waitFor(() -> server.beneficiaryValues(PHONE, "dstv").contains("7012345678"));

        ServicesActivity again = Robolectric.buildActivity(ServicesActivity.class, ServicesActivity.createTvIntent(services)).setup().get(); // the dashboard's TV action
        TvFragment refill = await(again, TvFragment.class);
        // The recent row is found by the subscriber's name, not by the card number.
        tapRecent(again, "Emeka");
        assertEquals("7012345678", text(refill.getView(), R.id.edit_smartcard_number));
    }

    @Test
    public void electricityLooksTheMeterUpPaysTheAmountWithTheSurchargeAndRecentsRefillTheMeter() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "Electricity");
        ElectricityFragment power = await(services, ElectricityFragment.class);
        View form = power.getView();
        // getProductList may throw before the products arrive, so a thrown RuntimeException counts
        // as not ready yet.
        waitFor(() -> { try { return !power.getProductList().isEmpty(); } catch (RuntimeException e) { return false; } });
        form.findViewById(R.id.textview_select_category).performClick();
        pick(services, "Ikeja Electric Prepaid");
        // The same holds for the provider id, which is set once a category has been picked.
        waitFor(() -> { try { return power.getCapriconProductProviderId() != null; } catch (RuntimeException e) { return false; } });
        EditText meter = form.findViewById(R.id.edit_customer_id);
        meter.setText("11111111");
        // Invokes the focus-loss listener directly, since that is what starts the meter lookup.
        meter.getOnFocusChangeListener().onFocusChange(meter, false);
        assertEquals("Unknown meter number 11111111", awaitError(services));
        // After a failed lookup the pay button must stay disabled.
        assertFalse(form.findViewById(R.id.button_pay).isEnabled());

        meter.setText("45012345678");
        meter.getOnFocusChangeListener().onFocusChange(meter, false);
        waitFor(() -> text(form, R.id.customerIdentifier).equals("Adaeze Okafor"));
        assertEquals("12 Allen Avenue, Ikeja", text(form, R.id.customerAddress));
        // The amount is typed into the field that has the total's id.
        type(form, R.id.textview_total, "2000");
        double before = server.balance(PHONE, "Standard");
        form.findViewById(R.id.button_pay).performClick();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        // Typing 2000 must debit 2100, the amount plus a 100 surcharge.
        assertEquals(before - 2100, server.balance(PHONE, "Standard"), 0.001);
        // The saved value must contain the meter number rather than equal it, so it may carry
        // more.
        waitFor(() -> server.beneficiaryValues(PHONE, "electricity").stream().anyMatch(v -> v.contains("45012345678")));

        ServicesActivity again = Robolectric.buildActivity(ServicesActivity.class).setup().get(); // Services again, still logged in
        tapTile(again, "Electricity");
        ElectricityFragment refill = await(again, ElectricityFragment.class);
        waitFor(() -> { try { return !refill.getProductList().isEmpty(); } catch (RuntimeException e) { return false; } });
        tapRecent(again, "Adaeze Okafor");
        // The recent restores both the provider and the meter, and a new lookup then fills in the
        // name.
        assertEquals("Ikeja Electric Prepaid", text(refill.getView(), R.id.textview_select_category));
        assertEquals("45012345678", text(refill.getView(), R.id.edit_customer_id));
        waitFor(() -> text(refill.getView(), R.id.customerIdentifier).equals("Adaeze Okafor"));
    }
}
