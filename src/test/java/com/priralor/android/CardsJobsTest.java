/*
 * Runs the cards and bank-account journeys end to end under Robolectric against one local API
 * server, which is started once for the class and reached through a system property read by the
 * app's API module. Each test makes its own user with newUser and logs in through the real login
 * screen. It then moves between screens by clicking views and turning the intents they start into
 * new activities. Helpers poll with waitFor because server calls finish asynchronously. Assertions
 * check three things: what the screens show, what the server stored for that user (mandates,
 * banks, cards, subscriptions, wallet tokens), and what the app's Session caches. The static users
 * counter is the only state carried from test to test, and it keeps every phone number and email
 * distinct.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.priralor.android.api.Session;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.bankdetails.ExpiredCardActivity;
import com.priralor.android.ui.bankdetails.VerifyCardActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.login.LoginActivity;
import com.priralor.android.ui.payment.TransactionResultActivity;
import com.priralor.android.ui.settings.SettingsActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import localserver.LocalApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiModule;
import unnamed.AuthFragment;
import unnamed.BankDetailsFragment;
import unnamed.BankSelectionFragment;
import unnamed.CardDetailsFragment;
import unnamed.DashboardFragment;
import unnamed.ErrorDialog;
import unnamed.ListDialog;
import unnamed.PaymentDialog;
import unnamed.PaymentsFragment;
import unnamed.PreAuthorizedPaymentsFragment;
import unnamed.TransactionListAdapter;

/** Cards and banks: add a bank, mandate or card, verify a card, expired cards, the lists, auto-renewals, pre-authorized payments. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobsTest {
    /**
     * Every user made by newUser gets this PIN, so login and the payment dialog can always type
     * it.
     */
    private static final String PIN = "2468";
    /**
     * Shared by all tests of the class; each test works only with its own user's records, so order
     * between tests does not matter.
     */
    private static LocalApiServer server;
    /**
     * Starts at 0 and grows by one per newUser call; it supplies both the phone suffix and the
     * email number.
     */
    private static int users;

    /**
     * Registers the two bank accounts the tests look up: the mandate test uses the Access Bank one
     * and the add-bank test uses the UBA one, whose holder name differs from the profile name.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addBankAccount("044", "0987654321", "Kemi Bello", "1990-05-17"); // Access Bank takes mandates
        server.addBankAccount("033", "0123456789", "Kemi A. Bello", "1990-05-17"); // UBA does not
        // The app reads the server's address from this property, so it has to be set before any
        // activity is built.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The property is cleared before shutdown so a later class in the same JVM never picks up
        // the address of a stopped server.
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        // Clears recorded analytics so each test starts with none left from the one before.
        TestAnalytics.reset();
    }

    /** A fresh user (so tests don't share cards or banks), born 1990-05-17, with 10,000 in the wallet. */
    private static String newUser() {
        String phone = "0805000000" + users++;
        server.addUser(phone, PIN, "Kemi", "Bello", "kemi" + users + "@example.com");
        server.setDob(phone, "1990-05-17");
        server.setBalance(phone, "Standard", 10000);
        return phone;
    }


    /**
     * Reads the app's own Session, so tests can wait until the app's cached lists catch up with a
     * change made on the server.
     */
    private static Session session() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().getSession();
    }

    /** Logs in through the login screen; returns the home screen it leads to. */
    private static MainActivity login(String phone) throws Exception {
        // Login finishes asynchronously, so the home screen is built only after the login screen
        // has started it; passing that intent keeps whatever extras login put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText(PIN);
        login.findViewById(R.id.button_login).performClick();
        // peek rather than get, so the intent stays queued for the line below to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The next screen started from there (the system's permission requests left aside). */
    private static Intent started(Activity from) throws InterruptedException {
        waitFor(() -> {
            // Intents with no component (implicit ones, such as a permission request) are taken
            // off the queue and dropped until an explicit one or nothing is left.
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Fails fast if the flow opened a different screen than expected; otherwise builds and sets up
     * that screen from the real intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Looks only at the activity's top-level fragments and returns the first instance of the type,
     * or null when none is attached yet; the waits rely on that null.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Taps a row of Settings: 2 cards, 3 bank accounts, 4 auto-renewals, 5 pre-authorized. */
    private static SettingsActivity settingsRow(int row) {
        // Builds a new Settings screen on each call; the click below picks a row by its child
        // index inside layout_list.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((ViewGroup) settings.findViewById(R.id.layout_list)).getChildAt(row).performClick();
        // Runs what the click posted to the main thread (a fragment change or a started screen)
        // before the caller looks for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return settings;
    }

    /** Types one character at a time, as a keyboard does, so the fields' watchers see each step. */
    private static void type(View field, String text) {
        // Appending one character at a time fires the field's TextWatcher once per character; with
        // setText it would fire only once, and the card tests' "4111 1111 …" and "01/20"
        // formatting would not be exercised.
        for (char c : text.toCharArray()) ((EditText) field).append(String.valueOf(c));
    }

    /**
     * Opens the bank picker, clicks the row named, and checks that the bank field then shows that
     * name.
     */
    private static void pickBank(AddBankingDetailsActivity host, String name) throws InterruptedException {
        host.findViewById(R.id.edit_select_bank).performClick();
        waitFor(() -> fragment(host, ListDialog.class) != null && fragment(host, ListDialog.class).getDialog() != null);
        ListDialog picker = fragment(host, ListDialog.class);
        // The row is found by the name's index in the dialog's ARG_ITEMS list, so the click relies
        // on the list view's children being in that same order.
        int position = picker.getArguments().getStringArrayList(ListDialog.ARG_ITEMS).indexOf(name);
        ListView list = ((AlertDialog) picker.getDialog()).getListView();
        list.performItemClick(list.getChildAt(position), position, position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The bank field is a TextView that shows the chosen name, so this proves the selection
        // reached the form.
        assertEquals(name, ((TextView) host.findViewById(R.id.edit_select_bank)).getText().toString());
    }

    /** Answers the payment dialog with the OTP the phone received and the PIN; returns the result screen's intent. */
    private static Intent confirmWithOtp(FragmentActivity host, String phone) throws InterruptedException {
        // The dialog's view appears only after the fragment is attached, hence waiting for both
        // before reading fields.
        waitFor(() -> fragment(host, PaymentDialog.class) != null && fragment(host, PaymentDialog.class).getView() != null);
        View dialog = fragment(host, PaymentDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.edit_verification_code)).setText(server.lastOtpForPhone(phone));
        ((EditText) dialog.findViewById(R.id.edit_priralor_pin)).setText(PIN);
        dialog.findViewById(R.id.button_confirm).performClick();
        // Confirming makes the server call; the result screen is started only when it answers, so
        // started() polls for it.
        Intent result = started(host);
        assertEquals(TransactionResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * Waits for an ErrorDialog and returns its message.
     */
    private static String errorMessage(FragmentActivity host) throws InterruptedException {
        waitFor(() -> fragment(host, ErrorDialog.class) != null);
        ErrorDialog dialog = fragment(host, ErrorDialog.class);
        // Dismissed first so the dialog is gone before the test's next step; the message is read
        // afterwards from the arguments, which outlive the dismissal.
        dialog.dismissAllowingStateLoss();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return dialog.getArguments().getString(ErrorDialog.ARG_MESSAGE);
    }

    /** Presses the button of the confirmation dialog showing. */
    private static void confirm(FragmentActivity host) throws InterruptedException {
        // Waits for the dialog window itself, not only the fragment, because getButton needs a
        // shown AlertDialog.
        waitFor(() -> fragment(host, ErrorDialog.class) != null && fragment(host, ErrorDialog.class).getDialog() != null);
        ((AlertDialog) fragment(host, ErrorDialog.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The dashboard's prompt row of that view type, as the list would show it. */
    private static View promptRow(MainActivity home, int viewType) throws InterruptedException {
        DashboardFragment dashboard = fragment(home, DashboardFragment.class);
        // The adapter is created once the dashboard's data has loaded, so it is polled rather than
        // read straight away.
        waitFor(() -> dashboard.adapter != null);
        TransactionListAdapter adapter = dashboard.adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemViewType(i) == viewType) return adapter.getView(i, null, dashboard.mainBinding.transactionList);
        }
        return null;
    }

    @Test
    public void dashboardPromptLinksAMandateBankWhichSettingsThenLists() throws Exception {
        String phone = newUser();
        MainActivity home = login(phone);
        // The link-bank prompt row exists because a new user has neither mandate nor bank.
        promptRow(home, TransactionListAdapter.VIEW_TYPE_LINK_BANK_ACCOUNT).findViewById(R.id.text_link_account).performClick();
        AddBankingDetailsActivity host = next(home, AddBankingDetailsActivity.class);
        // The dashboard prompt opens the add screen in "add_payment_details" mode, unlike
        // Settings' "add_bank" and "add_card".
        assertEquals("add_payment_details", host.getIntent().getStringExtra("action"));

        pickBank(host, "Access Bank");
        // Filled in from the date of birth that newUser stored on the server, not typed by the
        // test.
        assertEquals("1990-05-17", ((TextView) host.findViewById(R.id.edit_date_of_birth)).getText().toString());
        // Nine digits, one short of a full account number: Continue must show a field error and
        // open no payment dialog.
        type(host.findViewById(R.id.edit_bank_account), "098765432");
        host.findViewById(R.id.button_continue).performClick();
        assertNotNull(((android.support.design.widget.TextInputLayout) host.findViewById(R.id.input_layout_bank_account)).getError());
        assertNull(fragment(host, PaymentDialog.class));

        // The appended "1" completes "0987654321", the Access Bank account registered in
        // startServer.
        type(host.findViewById(R.id.edit_bank_account), "1");
        host.findViewById(R.id.button_continue).performClick();
        confirmWithOtp(host, phone);
        // The server's user record is read directly to prove the mandate was stored, not just
        // shown.
        LocalApiServer.User user = server.user(phone);
        assertEquals(1, user.mandates.size());
        // The stored name comes from the bank's own record for the account.
        assertEquals("Kemi Bello", user.mandates.get(0).get("account_name").getAsString());
        // The app's Session learns of the mandate asynchronously, hence a wait rather than an
        // assertion.
        waitFor(() -> session().mandates().size() == 1);

        // A fresh home screen built after the mandate exists must no longer offer the link-bank
        // prompt.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(promptRow(again, TransactionListAdapter.VIEW_TYPE_LINK_BANK_ACCOUNT));
        // Row 3 of Settings is bank accounts; its list is expected to hold exactly the one
        // mandate.
        SettingsActivity settings = settingsRow(3);
        ListView banks = settings.findViewById(R.id.list_view_banks);
        assertEquals(1, banks.getAdapter().getCount());
        View row = banks.getAdapter().getView(0, null, banks);
        assertEquals("0987654321", ((TextView) row.findViewById(R.id.textview_bank_account_number)).getText().toString());
        // Deleting asks for confirmation first; the wait covers both the server record and the
        // list, which update at different times.
        row.findViewById(R.id.button_delete_bank_account).performClick();
        confirm(settings);
        waitFor(() -> server.user(phone).mandates.isEmpty() && banks.getAdapter().getCount() == 0);
    }

    @Test
    public void settingsAddsABankCheckedAgainstTheBanksRecords() throws Exception {
        String phone = newUser();
        login(phone);
        SettingsActivity settings = settingsRow(3);
        AddBankingDetailsActivity host = next(settings, AddBankingDetailsActivity.class);
        // Settings opens the add screen in "add_bank" mode rather than the mandate mode used from
        // the dashboard.
        assertEquals("add_bank", host.getIntent().getStringExtra("action"));
        pickBank(host, "United Bank for Africa");
        type(host.findViewById(R.id.edit_bank_account), "0123456780"); // no such account at UBA
        host.findViewById(R.id.button_continue).performClick();
        // The server's refusal arrives as an ErrorDialog; only that a message exists is checked,
        // not its wording.
        assertNotNull(errorMessage(host));

        // The form is held so the test can set the date of birth directly, in place of going
        // through the date picker dialog.
        BankSelectionFragment form = fragment(host, BankSelectionFragment.class);
        ((EditText) host.findViewById(R.id.edit_bank_account)).setText("0123456789");
        // GregorianCalendar months count from 0, so (1991, 4, 17) is 17 May 1991, one year off the
        // 1990-05-17 on the bank's record.
        form.setDob(new java.util.GregorianCalendar(1991, 4, 17).getTimeInMillis()); // the date picker's answer: wrong date
        host.findViewById(R.id.button_continue).performClick();
        assertNotNull(errorMessage(host));
        // After both refusals nothing has been stored for the user.
        assertTrue(server.user(phone).banks.isEmpty());

        // (1990, 4, 17) is 17 May 1990, which matches the record.
        form.setDob(new java.util.GregorianCalendar(1990, 4, 17).getTimeInMillis());
        host.findViewById(R.id.button_continue).performClick();
        confirmWithOtp(host, phone);
        // The stored holder name is the bank's "Kemi A. Bello", not the profile's "Kemi Bello".
        assertEquals("Kemi A. Bello", server.user(phone).banks.get(0).get("account_name").getAsString());
        // Waits for the app's Session to list the new bank.
        waitFor(() -> session().iBanks().size() == 1);
    }

    /**
     * Logs in, opens the card form from Settings with Zenith Bank chosen, and returns that form
     * once its view exists.
     */
    private static BankDetailsFragment cardForm(String phone) throws Exception {
        login(phone);
        // Row 2 of Settings is cards; with no card on record it goes straight to the add screen in
        // "add_card" mode.
        SettingsActivity settings = settingsRow(2); // no card yet: the add flow
        AddBankingDetailsActivity host = next(settings, AddBankingDetailsActivity.class);
        assertEquals("add_card", host.getIntent().getStringExtra("action"));
        pickBank(host, "Zenith Bank");
        // Continue after choosing the bank swaps in BankDetailsFragment, the card-details form.
        host.findViewById(R.id.button_continue).performClick();
        waitFor(() -> fragment(host, BankDetailsFragment.class) != null && fragment(host, BankDetailsFragment.class).getView() != null);
        return fragment(host, BankDetailsFragment.class);
    }

    @Test
    public void aVisaCardIsCheckedThenAddedOnTheOtpUnverified() throws Exception {
        String phone = newUser();
        BankDetailsFragment form = cardForm(phone);
        View v = form.getView();
        type(v.findViewById(R.id.edit_card_number), "4111111111111112"); // fails the Luhn check
        // The number field groups digits in fours as they are typed, which is why type() is used
        // rather than setText.
        assertEquals("4111 1111 1111 1112", ((TextView) v.findViewById(R.id.edit_card_number)).getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the brand mark appears
        // once the number is recognised.
        assertNotNull(((EditText) v.findViewById(R.id.edit_card_number)).getCompoundDrawables()[2]); // the Visa mark
        // Four digits become "01/20": month 01, year 20.
        type(v.findViewById(R.id.edit_card_expiry), "0120");
        assertEquals("01/20", ((TextView) v.findViewById(R.id.edit_card_expiry)).getText().toString());
        type(v.findViewById(R.id.edit_cvv), "123");
        type(v.findViewById(R.id.edit_card_pin), "1234");
        v.findViewById(R.id.button_add_card).performClick();
        // The failed check shows on the number's TextInputLayout, and no payment dialog is opened.
        assertNotNull(((android.support.design.widget.TextInputLayout) v.findViewById(R.id.input_layout_card_number)).getError());

        ((EditText) v.findViewById(R.id.edit_card_number)).setText("");
        // A valid number now, so the next Continue moves on to checking the expiry.
        type(v.findViewById(R.id.edit_card_number), "4111111111111111");
        v.findViewById(R.id.button_add_card).performClick();
        // 01/20 counts as expired, so the error is set on the expiry EditText and no payment
        // dialog appears.
        assertNotNull(((EditText) v.findViewById(R.id.edit_card_expiry)).getError()); // expired
        assertNull(fragment(form.getActivity(), PaymentDialog.class));

        ((EditText) v.findViewById(R.id.edit_card_expiry)).setText("");
        // "1230" is December 2030, stored below as "2030-12-01", the first day of that month.
        type(v.findViewById(R.id.edit_card_expiry), "1230");
        v.findViewById(R.id.button_add_card).performClick();
        // The card is added once the OTP and PIN are confirmed in the payment dialog.
        confirmWithOtp(form.getActivity(), phone);
        JsonObject card = server.user(phone).cards.get(0);
        // The server stores only the first six and last four digits.
        assertEquals("411111******1111", card.get("card_number").getAsString());
        // A card added through the OTP alone is stored as unverified (0); the MasterCard test
        // shows the 3-D Secure route storing 1.
        assertEquals(0, card.get("verified").getAsInt());
        assertEquals("2030-12-01", card.get("expiry_date").getAsString());
        waitFor(() -> session().cards().size() == 1);
    }

    @Test
    public void aMasterCardIsAddedThroughTheIssuers3dSecurePage() throws Exception {
        String phone = newUser();
        BankDetailsFragment form = cardForm(phone);
        View v = form.getView();
        type(v.findViewById(R.id.edit_card_number), "5555555555554444");
        // Three digits still format as "09/30": the lone leading digit is read as month 9 and
        // padded.
        type(v.findViewById(R.id.edit_card_expiry), "930");
        assertEquals("09/30", ((TextView) v.findViewById(R.id.edit_card_expiry)).getText().toString());
        type(v.findViewById(R.id.edit_cvv), "321");
        type(v.findViewById(R.id.edit_card_pin), "4321");
        v.findViewById(R.id.button_add_card).performClick();
        FragmentActivity host = form.getActivity();
        // The MasterCard takes the 3-D Secure route: an AuthFragment with a WebView opens in place
        // of the OTP dialog.
        waitFor(() -> fragment(host, AuthFragment.class) != null && fragment(host, AuthFragment.class).getView() != null);
        WebView web = fragment(host, AuthFragment.class).getView().findViewById(R.id.web_view_three_d);
        // Robolectric's WebView loads nothing, so the URL it was asked to load is fetched by hand
        // below.
        String url = shadowOf(web).getLastLoadedUrl();

        // What the WebView does: load the issuer's page, submit its form with the code sent by SMS, run the answer's script.
        OkHttpClient http = new OkHttpClient();
        // The issuer page fetched from the local server must show the card's masked number.
        try (Response page = http.newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("555555******4444"));
        }
        String answer;
        // Posts the SMS code as the page's form would; the reply carries a script that reports the
        // result.
        try (Response done = http.newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("otp", server.lastOtpForPhone(phone)).build()).build()).execute()) {
            answer = done.body().string();
        }
        // Captures the three arguments of the reply's call: a word, a quoted string and an
        // integer.
        Matcher call = Pattern.compile("AuthResult\\.onAuthCompleted\\('(\\w+)', '([^']*)', (\\d+)\\)").matcher(answer);
        // The whole answer is the failure message, so a mismatch shows what the server sent.
        assertTrue(answer, call.find());
        // The object the fragment registered under JS_INTERFACE is called reflectively with the
        // captured arguments, standing in for the page's script.
        Object script = shadowOf(web).getJavascriptInterface(AuthFragment.JS_INTERFACE);
        Method method = script.getClass().getMethod("onAuthCompleted", String.class, String.class, int.class);
        method.invoke(script, call.group(1), call.group(2), Integer.parseInt(call.group(3)));

        Intent result = started(host);
        assertEquals(TransactionResultActivity.class.getName(), result.getComponent().getClassName());
        // The 3-D Secure route leaves the card stored as verified (1).
        assertEquals(1, server.user(phone).cards.get(0).get("verified").getAsInt());
        // The result screen hands RESULT_OK back, which closes the add-card screen.
        shadowOf(host).receiveResult(result, Activity.RESULT_OK, null);
        // Handing RESULT_OK back makes the add-card screen finish.
        assertTrue(host.isFinishing());
    }

    @Test
    public void cardsListOpensVerificationForAnUnverifiedCardAndDetailsForAVerifiedOne() throws Exception {
        String phone = newUser();
        // The returned id is used below to ask the server for the charge made on this card.
        String unverified = server.addUserCard(phone, "057", "4111111111111111", "11/29", false);
        server.addUserCard(phone, "058", "5555555555554444", "08/31", true);
        login(phone);
        SettingsActivity settings = settingsRow(2);
        ListView list = settings.findViewById(R.id.list_view_cards);
        waitFor(() -> list.getAdapter() != null);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("411111******1111", ((TextView) first.findViewById(R.id.masked_card_number)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.card_expiry)).getText().toString().contains("11/29"));
        // Position 0 is the unverified Visa: its verified_status view is shown, while the verified
        // card's row (position 1) hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.verified_status).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.verified_status).getVisibility());

        // Clicking an unverified card opens VerifyCardActivity rather than the card's details.
        list.performItemClick(first, 0, 0);
        VerifyCardActivity verify = next(settings, VerifyCardActivity.class);
        // "1.00" is not the charge the server made, so the server refuses with the message checked
        // below.
        type(verify.findViewById(R.id.edit_verification_code), "1.00");
        verify.findViewById(R.id.button_verify).performClick();
        assertEquals("The amount does not match the charge on your card", errorMessage(verify));
        ((EditText) verify.findViewById(R.id.edit_verification_code)).setText(server.cardCharge(unverified));
        verify.findViewById(R.id.button_verify).performClick();
        waitFor(() -> server.user(phone).cards.get(0).get("verified").getAsInt() == 1);
        // Waits for the app's Session to drop the card from its unverified list as well.
        waitFor(() -> session().unverifiedCards().isEmpty());

        // The verified card opens CardDetailsFragment inside Settings instead of another screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CardDetailsFragment details = fragment(settings, CardDetailsFragment.class);
        assertEquals("08/31", ((TextView) details.getView().findViewById(R.id.textview_confirm_card_expiry)).getText().toString());
    }

    @Test
    public void dashboardPromptOfAnExpiredCardLeadsToAddingANewOne() throws Exception {
        String phone = newUser();
        // A verified card whose expiry, 01/21, has passed, plus one credit so the dashboard has a
        // dated section below the banner.
        server.addUserCard(phone, "057", "4111111111111111", "01/21", true);
        server.addTransaction(phone, "credit", 700, "Refund");
        MainActivity home = login(phone);
        // Below the banner, the first date section still offers "view all".
        waitFor(() -> !fragment(home, DashboardFragment.class).adapter.getTransactions().isEmpty());
        // The first section-title row still shows its "view all" action with the expired-card
        // banner above it.
        View section = promptRow(home, TransactionListAdapter.VIEW_TYPE_SECTION_TITLE);
        assertEquals(View.VISIBLE, section.findViewById(R.id.textview_section_action).getVisibility());
        promptRow(home, TransactionListAdapter.VIEW_TYPE_EXPIRED_CARD).findViewById(R.id.button_action).performClick();
        ExpiredCardActivity expired = next(home, ExpiredCardActivity.class);
        // The expired screen writes the expiry with a four-digit year: "01/2021".
        assertTrue(((TextView) expired.findViewById(R.id.text_expired)).getText().toString().contains("01/2021"));
        expired.findViewById(R.id.button_add_card).performClick();
        AddBankingDetailsActivity host = next(expired, AddBankingDetailsActivity.class);
        assertEquals("add_card", host.getIntent().getStringExtra("action"));
        // The expired screen finishes as it opens the add flow, so Back does not return to it.
        assertTrue(expired.isFinishing());
    }

    @Test
    public void autoRenewalsArePagedByTenPaidFromTheWalletAndCancelled() throws Exception {
        String phone = newUser();
        // Twelve renewals at 1,500 each: one full page of ten plus two more.
        for (int i = 1; i <= 12; i++) server.addSubscription(phone, "DStv Compact " + i, 1500);
        login(phone);
        SettingsActivity settings = settingsRow(4);
        PaymentsFragment renewals = fragment(settings, PaymentsFragment.class);
        waitFor(() -> renewals.adapter.getItems().size() == 10);
        // Arguments are first visible item 2, 8 visible and 10 in total; 2 + 8 = 10 reaches the
        // last row, which asks for the next page and gives 12 rows.
        renewals.scrollListener.onScroll(renewals.listView, 2, 8, 10); // scrolled to the end of the first page
        waitFor(() -> renewals.adapter.getItems().size() == 12);

        ListView list = renewals.listView;
        // Paying a renewal takes 1,500 from the 10,000 wallet that newUser set up, leaving 8,500.
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_pay).performClick();
        confirm(settings);
        waitFor(() -> server.balance(phone, "Standard") == 8500);

        // Cancelling row 1 removes it on the server and from the list, leaving 11 of each.
        list.getAdapter().getView(1, null, list).findViewById(R.id.button_cancel).performClick();
        confirm(settings);
        waitFor(() -> renewals.adapter.getItems().size() == 11);
        assertEquals(11, server.user(phone).subscriptions.size());
        // Checks that the cancelled renewal is gone by name.
        assertFalse(renewals.adapter.getItems().toString().contains("DStv Compact 2"));

        renewals.onRefresh(); // starts over from the first page, not adding it to the rows shown
        waitFor(() -> !renewals.swipeRefresh.isRefreshing());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (unnamed.Subscription s : renewals.adapter.getItems()) shown.add(s.getDescription());
        // Comparing the set's size with the list's size proves that no description shows twice
        // after the refresh.
        assertEquals(new java.util.HashSet<>(shown).size(), shown.size());
    }

    @Test
    public void aPreAuthorizedPaymentIsCancelledAfterConfirmation() throws Exception {
        String phone = newUser();
        // Two tokens are stored in this order; the first row is expected to be the first one
        // added.
        server.addWalletToken(phone, "Netflix monthly");
        server.addWalletToken(phone, "Spotify family");
        login(phone);
        SettingsActivity settings = settingsRow(5);
        PreAuthorizedPaymentsFragment tokens = fragment(settings, PreAuthorizedPaymentsFragment.class);
        // The list loads asynchronously, so the count is polled.
        waitFor(() -> tokens.adapter.getCount() == 2);
        ListView list = tokens.listView;
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Netflix monthly", ((TextView) row.findViewById(R.id.textview_pre_authorized_title)).getText().toString());
        row.findViewById(R.id.button_cancel).performClick();
        // Cancelling needs the confirmation; afterwards only the second token is left on the
        // server.
        confirm(settings);
        waitFor(() -> tokens.adapter.getCount() == 1);
        assertEquals("Spotify family", server.user(phone).walletTokens.get(0).get("description").getAsString());
    }
}
