/*
 * Drives the sign-up flow end to end under Robolectric against one local API server, which is
 * started once for the class and shared by every test. The app finds the server through a JVM-wide
 * system property. That property is set before any activity is built and cleared after the last
 * test. The helpers walk the wizard in order: signUpFromLanding opens SignUpActivity from the
 * landing screen; enterName, enterDetails and submitPin each fill the step currently in
 * R.id.container and press its button; registered chains all of them up to the confirmation step.
 * Tests then read codes and users back from the server to check OTP validation, resending,
 * replacement of a stale request and the screens that follow sign-up. The server keeps its state
 * between tests, so each test signs up with its own phone number.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priralor.android.api.Session;
import com.priralor.android.onboarding.FeatureShowcaseView;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.home.WelcomeActivity;
import com.priralor.android.ui.landingscreen.BannerActivity;
import com.priralor.android.ui.login.LoginActivity;
import com.priralor.android.ui.registration.SignUpActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import localserver.LocalApiServer;
import unnamed.ApiModule;
import unnamed.ConfirmationFragment;
import unnamed.CreatePinFragment;
import unnamed.ErrorDialog;
import unnamed.SignUpNameFragment;
import unnamed.SignUpPersonalDetailsFragment;

/** Sign-up: the wizard from the landing screen, the OTP confirmation and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
    /**
     * This phone is registered on the server before any test runs, so signing up with it must end
     * in the duplicate-account error.
     */
    private static final String TAKEN_PHONE = "08031112222";
    private static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        // Seeds the existing account that makes TAKEN_PHONE taken; its PIN and names are not used
        // anywhere else in this class.
        server.addUser(TAKEN_PHONE, "2468", "Tunde", "Bello", "tunde@example.com");
        // Set before any test builds an activity, so the app's API layer is pointed at the local
        // server.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The property is JVM-wide, so it is cleared here; otherwise later test classes in the
        // same JVM would inherit the URL of a stopped server.
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric builds a fresh App for each test in the same JVM, so the analytics statics
        // are cleared before every test.
        TestAnalytics.reset();
    }


    /**
     * Returns the fragment in the wizard's container, which is the step now showing, or null when
     * nothing is attached there.
     */
    private static Fragment step(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Scans every attached fragment and returns the first ErrorDialog it finds, or null when none
     * is attached.
     */
    private static ErrorDialog errorDialog(AppCompatActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ErrorDialog) {
                return (ErrorDialog) fragment;
            }
        }
        return null;
    }

    /**
     * Waits until an ErrorDialog is attached and has built its Dialog, because the button can only
     * be pressed after that. It then presses the positive button and returns the message argument
     * the dialog was created with. Success messages, such as the one for a resent code, also
     * arrive through this dialog.
     */
    private static String dismissError(AppCompatActivity activity) throws InterruptedException {
        waitFor(() -> errorDialog(activity) != null && errorDialog(activity).getDialog() != null);
        ErrorDialog dialog = errorDialog(activity);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal and any step change run, so callers can check step() straight
        // after this returns.
        ShadowLooper.idleMainLooper();
        return dialog.getArguments().getString(ErrorDialog.ARG_MESSAGE);
    }

    private static SignUpActivity signUpFromLanding() {
        // Storage permissions are granted and external storage is marked mounted before the
        // landing screen is built, so it sets up under those conditions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BannerActivity landing = Robolectric.buildActivity(BannerActivity.class).setup().get();
        landing.findViewById(R.id.signup).performClick();
        // getNextStartedActivity removes the intent from the queue. The same intent then builds
        // SignUpActivity, so the activity receives whatever extras the landing screen put on it.
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
    }

    /**
     * On valid names the container moves on to the details step. On invalid ones the name fragment
     * stays, with the errors shown on its input layouts.
     */
    private static void enterName(SignUpActivity activity, String first, String last) {
        SignUpNameFragment name = (SignUpNameFragment) step(activity);
        name.binding.content.firstNameInput.setText(first);
        name.binding.content.lastNameInput.setText(last);
        name.binding.content.nextButton.performClick();
        // Idling commits the fragment transaction, so step() sees the next step right away.
        ShadowLooper.idleMainLooper();
    }

    /** Fills the personal details through the date, state and LGA pickers and goes on. */
    private static void enterDetails(SignUpActivity activity, String phone, String email) throws InterruptedException {
        SignUpPersonalDetailsFragment details = (SignUpPersonalDetailsFragment) step(activity);
        details.binding.form.phoneInput.setText(phone);
        details.binding.form.emailInput.setText(email);
        // The click opens a DatePickerDialog, and idling lets it show before ShadowDialog reads it
        // back.
        details.binding.form.dobInput.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May and the date set here is 17 May 1992.
        date.updateDate(1992, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        details.getView().findViewById(R.id.radiobutton_female).performClick();
        details.binding.form.addressInput.setText("12 Allen Avenue");
        details.binding.form.stateInput.performClick();
        // Unlike the LGA click, the state click is not followed by a single idle. Instead this
        // polls until the latest dialog is a showing AlertDialog before picking from it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        details.binding.form.lgaInput.performClick();
        ShadowLooper.idleMainLooper();
        // Picks the second entry of the LGA list, which is opened after a state has been chosen.
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        details.binding.form.nextButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given text
     * exactly. It returns null when none matches, so a caller that chains performClick would
     * throw.
     */
    private static View notNow(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The ViewGroup check is part of the loop condition, so leaf views never enter the loop.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = notNow(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void pick(AlertDialog list, int position) {
        // Passes a null view and uses the position as the id. This fires the list's item-click
        // listener the way a tap on that row would.
        list.getListView().performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * No idle follows the click. The empty-PIN error is checked straight away, while a server
     * answer is waited for by registered or dismissError.
     */
    private static void submitPin(SignUpActivity activity, String pin) {
        CreatePinFragment create = (CreatePinFragment) step(activity);
        create.binding.pinForm.pinInput.setText(pin);
        create.binding.pinForm.submitButton.performClick();
    }

    /** Landing to the confirmation screen, with the OTP the server sent to the phone. */
    private static SignUpActivity registered(String first, String phone, String pin) throws InterruptedException {
        SignUpActivity activity = signUpFromLanding();
        enterName(activity, first, "Okafor");
        enterDetails(activity, phone, first.toLowerCase() + "@example.com");
        submitPin(activity, pin);
        // Waits for the view as well as the fragment, because callers read the fragment's binding
        // fields right after this returns.
        waitFor(() -> step(activity) instanceof ConfirmationFragment && step(activity).getView() != null);
        return activity;
    }

    /**
     * Does not wait for the answer; callers wait through dismissError or by polling for a started
     * activity.
     */
    private static void submitOtp(SignUpActivity activity, String otp) {
        ConfirmationFragment confirmation = (ConfirmationFragment) step(activity);
        confirmation.binding.verifyForm.otpInput.setText(otp);
        confirmation.binding.verifyForm.submitButton.performClick();
    }

    @Test
    public void eachStepRefusesBadInputAndATakenPhoneIsRefusedBeforeTheCodeIsSent() throws Exception {
        SignUpActivity activity = signUpFromLanding();
        // An empty first name leaves the name step showing, so step() below still returns the name
        // fragment.
        enterName(activity, "", "Okafor");
        SignUpNameFragment name = (SignUpNameFragment) step(activity);
        assertEquals(activity.getString(R.string.please_enter_first_name), name.binding.content.firstNameLayout.getError().toString());
        // A digit inside the name triggers the invalid-character error rather than the empty-name
        // one.
        enterName(activity, "Ng0zi", "Okafor");
        assertEquals(activity.getString(R.string.error_invalid_char), name.binding.content.firstNameLayout.getError().toString());
        // The terms link starts an activity whose data string is the terms page checked here.
        name.binding.content.termsLayout.termsLink.performClick();
        assertEquals("https://www.paywallet.example/page/terms", shadowOf(activity).getNextStartedActivity().getDataString());

        // Valid names move to the details step and are stored in the static
        // SignUpActivity.userDetails under "firstname".
        enterName(activity, "Ngozi", "Okafor");
        SignUpPersonalDetailsFragment details = (SignUpPersonalDetailsFragment) step(activity);
        assertEquals("Ngozi", SignUpActivity.userDetails.get("firstname"));
        // Four digits fail the eleven-digit rule before the email is looked at.
        details.binding.form.phoneInput.setText("0803");
        details.binding.form.nextButton.performClick();
        assertEquals(activity.getString(R.string.error_phone_number_must_be_11_digits), details.binding.form.phoneLayout.getError().toString());
        // The taken phone passes the local format check, so only the incomplete email is flagged.
        // Whether a phone is taken is checked only when the PIN is submitted.
        details.binding.form.phoneInput.setText(TAKEN_PHONE);
        details.binding.form.emailInput.setText("ngozi@");
        details.binding.form.nextButton.performClick();
        assertEquals(activity.getString(R.string.error_enter_invalid_email), details.binding.form.emailLayout.getError().toString());

        enterDetails(activity, TAKEN_PHONE, "ngozi@example.com");
        submitPin(activity, "");
        CreatePinFragment create = (CreatePinFragment) step(activity);
        assertEquals(activity.getString(R.string.error_enter_pin), create.binding.pinForm.pinInputLayout.getError().toString());
        // The server refuses the taken phone; the error is shown and the wizard stays on the PIN
        // step.
        submitPin(activity, "4826");
        assertEquals("An account with this phone number already exists", dismissError(activity));
        assertTrue(step(activity) instanceof CreatePinFragment);

        // Pops back to the details step, because enterDetails expects the details fragment to be
        // in the container.
        activity.getSupportFragmentManager().popBackStackImmediate();
        enterDetails(activity, "08035550101", "ngozi@example.com");
        submitPin(activity, "4826");
        waitFor(() -> step(activity) instanceof ConfirmationFragment && step(activity).getView() != null);
        ConfirmationFragment confirmation = (ConfirmationFragment) step(activity);
        // The request_id argument ties this screen to the server's pending request. The server
        // stored a code under that id, and it is also the latest code sent to the phone.
        String requestId = confirmation.getArguments().getString("request_id");
        assertNotNull(server.lastOtp(requestId));
        assertEquals(server.lastOtp(requestId), server.lastOtpForPhone("08035550101"));
        assertEquals(activity.getString(R.string.message_signup_verify, "08035550101"), confirmation.binding.header.messageText.getText().toString());
        // No user exists until the code is confirmed.
        assertNull(server.user("08035550101"));
    }

    @Test
    public void theCodeIsResentAfterTheCountdownAndTheRightOneSignsInTheNewUser() throws Exception {
        SignUpActivity activity = registered("Amaka", "08035550202", "7391");
        String first = server.lastOtpForPhone("08035550202");
        // Sends a six-digit code that is sure to be wrong: "111111" when the real code is
        // "000000", and "000000" otherwise.
        submitOtp(activity, first.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid verification code", dismissError(activity));
        assertTrue(step(activity) instanceof ConfirmationFragment);

        ConfirmationFragment confirmation = (ConfirmationFragment) step(activity);
        TextView resend = confirmation.binding.verifyForm.resendText;
        // The resend link stays hidden while the countdown runs. Idling the main looper for 61
        // seconds of its clock carries it past the end.
        assertEquals(View.GONE, resend.getVisibility());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, resend.getVisibility());
        // The link is a ClickableSpan inside the text, so its onClick is called directly with the
        // view it belongs to.
        Spanned link = (Spanned) resend.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(resend);
        assertEquals(activity.getString(R.string.message_resend_verification_dialog_successful, "08035550202"), dismissError(activity));
        String second = server.lastOtpForPhone("08035550202");
        assertNotEquals(first, second);

        submitOtp(activity, first);
        assertEquals("Invalid verification code", dismissError(activity));
        submitOtp(activity, second);
        ShadowActivity shadow = shadowOf(activity);
        // Verification answers asynchronously, so this polls until the next activity has been
        // started.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent home = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("com.priralor.android.SHOW_WELCOME", home.getAction());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        // The session is read from the App's component, which the sign-up stored the new user in.
        Session session = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getSession();
        assertEquals("Amaka", session.user().firstName);
        assertEquals(server.user("08035550202").id, session.user().userId);
        // The new account's "Standard" wallet on the server starts at zero.
        assertEquals(0.0, server.balance("08035550202", "Standard"), 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The navigation item chosen here must lead back to the landing screen, as the loop below
        // checks.
        main.onNavItemSelected(9);
        boolean landing = false; // the home screen may have started others too
        // Each getNextStartedActivity call pops one intent, so the loop ends when the queue is
        // empty; intents without a component are skipped.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            landing |= started.getComponent() != null && started.getComponent().getClassName().equals(BannerActivity.class.getName());
        }
        assertTrue(landing);
        // Logs in with the phone and PIN chosen at sign-up, showing the PIN was stored on the
        // server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText("08035550202");
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText("7391");
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Amaka", session.user().firstName);
    }

    @Test
    public void aSignUpReplacedByANewerOneStartsOverFromTheFirstStep() throws Exception {
        SignUpActivity earlier = registered("Chioma", "08035550303", "5150");
        String stale = server.lastOtpForPhone("08035550303");
        // A second sign-up for the same phone replaces the first pending request; only its effect
        // on the server matters, so its activity is not kept.
        registered("Chioma", "08035550303", "5151");
        submitOtp(earlier, stale);
        // The stale code from the replaced request is refused with this message, and the earlier
        // activity goes back to the name step.
        assertEquals("This sign-up request is no longer open. Please sign up again.", dismissError(earlier));
        assertTrue(step(earlier) instanceof SignUpNameFragment);
        assertNull(server.user("08035550303"));
    }

    @Test
    public void afterSignUpTheTourLeadsToTheWelcomeWhichOffersBankDetails() throws Exception {
        SignUpActivity activity = registered("Emeka", "08035550404", "8080");
        submitOtp(activity, server.lastOtpForPhone("08035550404"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Idles one second of looper time before looking for the tour.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = main.getWindow().getDecorView();
        assertNotNull("the tour shows", decor.findViewById(R.id.content_box));
        // The tour view is reached as the parent of its content box inside the decor view.
        FeatureShowcaseView tour = (FeatureShowcaseView) decor.findViewById(R.id.content_box).getParent();
        tour.dismissButton.performClick();
        ShadowActivity.IntentForResult welcomeIntent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.intent.getComponent().getClassName());
        assertEquals(110, welcomeIntent.requestCode & 0xffff); // a support Fragment adds its index above 16 bits

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        // The greeting uses the first name entered during sign-up.
        assertEquals("Welcome, Emeka!", welcome.binding.text.getText().toString());
        welcome.binding.button.performClick();
        Intent bank = shadowOf(welcome).getNextStartedActivity();
        assertEquals(AddBankingDetailsActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("add_payment_details", bank.getStringExtra(AddBankingDetailsActivity.EXTRA_ACTION));

        // A second WelcomeActivity is built from the same intent, so the other button is tested
        // without state left over from the first one.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent.intent).setup().get();
        // notNow returns the view whose text is the not-now string, and clicking it must finish
        // the activity with RESULT_CANCELED.
        notNow(later.getWindow().getDecorView(), later.getString(R.string.bind1_not_now)).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(later).getResultCode());
        assertTrue(later.isFinishing());
    }
}
