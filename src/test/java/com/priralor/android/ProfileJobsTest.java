/*
 * Robolectric tests that drive the settings, profile, upgrade, referral and profile QR screens
 * against a local API server started once for the whole class. Each test calls login() first,
 * which registers a fresh user on that server and saves the user into the app's session the way
 * the login screen does, so tests never share an account. The tests then start activities and
 * follow the intents they launch, click views, and wait for fragments and dialogs to appear. The
 * private helpers do the waiting and the picking of files. Results are checked both on screen and
 * in the server's stored user. After each test, finishCalls drains outstanding network calls so no
 * answer leaks into the next test.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.waitFor;
import static com.priralor.android.ScreenWaits.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.priralor.android.api.Session;
import com.priralor.android.api.KpayApi;
import com.priralor.android.api.v5.login.LoginPayload;
import com.priralor.android.ui.bankdetails.AddBankingDetailsActivity;
import com.priralor.android.ui.home.MainActivity;
import com.priralor.android.ui.profile.ProfileQRActivity;
import com.priralor.android.ui.profile.TransactionLimitActivity;
import com.priralor.android.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.LocalApiServer;
import okhttp3.Dispatcher;
import unnamed.AddressVerificationFragment;
import unnamed.ApiModule;
import unnamed.DaggerAppComponent;
import unnamed.DashboardFragment;
import unnamed.DatePickerHelper;
import unnamed.EditNameFragment;
import unnamed.ErrorDialog;
import unnamed.IdVerificationFragment;
import unnamed.ImagePicker;
import unnamed.ListDialog;
import unnamed.PaymentsFragment;
import unnamed.PreAuthorizedPaymentsFragment;
import unnamed.ProfileFragment;
import unnamed.ReferralInfoFragment;
import unnamed.StringUtils;
import unnamed.TransactionLimitFragment;
import unnamed.UpgradeAccountFragment;
import unnamed.UpgradeIncentiveDialog;

/** Settings and profile: rows, photo, name, BVN, address and ID, limits and upgrade, profile QR, referral. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Given to the first server user in startServer, so entering it for any other user must be
     * refused as a mismatch.
     */
    private static final String OTHERS_BVN = "22222222222";
    /**
     * One server for all tests; each test adds its own user rather than resetting it.
     */
    private static LocalApiServer server;
    /**
     * Counts users made by login(), giving each test a distinct phone number.
     */
    private static int users;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test, and shut down in stopServer.
        server = LocalApiServer.start();
        // This account exists only to own OTHERS_BVN; no test logs in with it.
        server.addUser("08039990000", "1111", "Musa", "Bello", "musa@example.com");
        server.setBvn("08039990000", OTHERS_BVN);
        // Set before any test builds the application, so the app's API module sees the local
        // server's URL when its client is created.
        System.setProperty(ApiModule.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared before shutdown so a later test class does not inherit a URL that points at a
        // stopped server.
        System.clearProperty(ApiModule.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /** Lets the calls a test started answer within it: an answer arriving later would reach the next test's screens. */
    @After
    public void finishCalls() throws Exception {
        // Takes the OkHttp dispatcher from the same client the app's API calls go through, so it
        // can count their running and queued calls.
        Dispatcher calls = ((DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent())
                .apiOkHttpClientProvider.get().dispatcher();
        // Each check first runs the pending main-looper tasks, so callbacks of calls that have
        // finished can start follow-up calls before the counts are read.
        BooleanSupplier idle = () -> {
            ShadowLooper.idleMainLooper();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        };
        // Two idle checks must pass back to back. A callback run by the first looper drain may
        // start a new call, and the second check then sees that call instead of ending too early.
        waitFor(() -> idle.getAsBoolean() && idle.getAsBoolean());
    }


    /**
     * The session of the current application instance, where login() stores settings and user and
     * where tests read back the updated user.
     */
    private static Session session() {
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().getSession();
    }

    /** A new user of the server, logged in as the login screen does it; returns the phone. */
    private static String login() throws Exception {
        // Resets recorded analytics so counts from an earlier test do not carry over.
        TestAnalytics.reset();
        // FileProvider keeps each authority's roots in a static cache; every test has its own data dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // For example, the first login gives "08031000000", the second "08031000001"; users grows
        // for the life of the class.
        String phone = "0803100000" + users++;
        server.addUser(phone, "2468", "Bola", "Ade", "bola@example.com");
        KpayApi api = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getKpayApi();
        // App settings are fetched and saved before the login call, the same order the app
        // follows. These calls run synchronously on the test thread.
        session().saveAppSettings(api.appSettings().execute().body().getData());
        LoginPayload login = new LoginPayload();
        login.accountTypeId(1);
        login.identifier(phone);
        // The plain password matches the one registered on the server two lines up; it is sent
        // through StringUtils.encrypt as the app does.
        login.password(StringUtils.encrypt("2468"));
        session().saveUser(api.login(login).execute().body().getData().user);
        return phone;
    }

    /**
     * Waits because MainActivity adds the dashboard with a transaction that may not have run yet
     * right after setup.
     */
    private static DashboardFragment dashboard(MainActivity home) throws Exception {
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName()) != null);
        return (DashboardFragment) home.getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next recorded start off the shadow's queue, so successive calls see
        // started activities in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the activity started is not the expected one, before building it from
        // that exact intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SettingsActivity openSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Navigation item 6 is the one that, per the next line, starts SettingsActivity.
        home.onNavItemSelected(6);
        return next(home, SettingsActivity.class);
    }

    private static Fragment shown(FragmentActivity activity) {
        // Runs pending fragment transactions so the fragment just requested is the one in the
        // container.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) throws Exception {
        // Waits for the fragment and also its Dialog, since a DialogFragment's Dialog exists only
        // after its show transaction has run.
        waitFor(() -> find(activity, type) != null && find(activity, type).getDialog() != null);
        return find(activity, type);
    }

    private static <T> T find(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the manager's list, or null; with two of one
        // type the earlier one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void choose(DialogFragment dialog, int item) {
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, item, item);
        // Lets the work posted by the item click run before the caller inspects its effects.
        ShadowLooper.idleMainLooper();
    }

    private static void confirm(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the positive button's handler, and any navigation it posts, has
        // finished on return.
        ShadowLooper.idleMainLooper();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }


    /**
     * Opens the picker from the given view and comes back with a picture the camera took (name null)
     * or with the named file a file app handed over.
     */
    private static void pick(FragmentActivity activity, View pickerButton, String name) throws Exception {
        // A null name means the camera path, which uses an image-capture intent; otherwise a
        // get-content intent accepting any type.
        Intent wanted = name == null ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE) : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.files";
        app.activityInfo.name = "com.example.files.Pick";
        // Registers an app able to handle the wanted intent, so the package manager resolves it
        // when the picker launches it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(wanted, app);
        pickerButton.performClick();
        // Picker item 0 is the camera and item 1 a file, matching the intent prepared above.
        choose(dialog(activity, ImagePicker.class), name == null ? 0 : 1);
        // Takes the launch the picker made and checks it used the expected action, so a wrong
        // choice fails here and not later.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(wanted.getAction(), started.intent.getAction());
        // The returned content is written under the cache directory's picker folder, which the
        // file provider URI below also points into.
        File dir = new File(activity.getCacheDir(), "picker");
        dir.mkdirs();
        // For the camera, the app's own EXTRA_OUTPUT URI is kept and filled in. For a file, a
        // provider URI for the given name is made, as a file app would hand back.
        Uri picked = name == null ? started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : FileProvider.getUriForFile(activity, "com.priralor.android.fileprovider", new File(dir, name));
        // The file is named after the URI's last path segment. For the camera case, content lands
        // where the app looks only if its output URI also maps into this folder under that name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, picked.getLastPathSegment()))) {
            // A few fixed bytes for the camera picture, a short text for a named file; the tests
            // only need non-empty content with the right name.
            out.write(name == null ? new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9} : "%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        }
        // Delivers the result to the activity as if the picker app returned OK with the URI as
        // data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
    }

    private static View profileRow(ProfileFragment profile, String text) {
        // The profile's rows are the children of this container, checked in order.
        ViewGroup rows = profile.binding.content.itemsContainer;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row matches on either its title or its content text, so a row can be found by
            // label ("Add BVN") or by value (phone, email, saved BVN).
            if (text(row, R.id.textview_list_item_title).equals(text) || text(row, R.id.textview_list_item_content).equals(text)) return row;
        }
        // Throwing here lets tests use profileRow as an assertion that a row exists.
        throw new AssertionError("no profile row " + text);
    }

    /** Settings, then its profile row. */
    private static ProfileFragment openProfile(SettingsActivity settings) {
        ((ViewGroup) settings.findViewById(R.id.layout_list)).getChildAt(0).performClick();
        return (ProfileFragment) shown(settings);
    }

    @Test
    public void settingsShowsTheRowsAndEachOpensItsScreen() throws Exception {
        login();
        SettingsActivity settings = openSettings();
        ViewGroup rows = settings.findViewById(R.id.layout_list);
        // Seven rows, one per entry of the parallel arrays below.
        assertEquals(7, rows.getChildCount());
        // The version line is checked through the same format string the screen uses.
        assertEquals(settings.getString(R.string.text_app_version, "2.2.74"), text(settings.getWindow().getDecorView(), R.id.text_app_version));
        // Row 2 is the cards row; its verified badge is hidden.
        assertEquals(settings.getString(R.string.subtitle_cards), text(rows.getChildAt(2), R.id.subtitle));
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.verified_status).getVisibility());

        // Parallel to actions. A non-null class means the row shows that fragment in the
        // container. A null means the row starts an activity, a bank-details screen when actions
        // has an entry, otherwise the profile QR screen.
        Class<?>[] fragments = {ProfileFragment.class, null, null, null, PaymentsFragment.class, PreAuthorizedPaymentsFragment.class,
                ReferralInfoFragment.class};
        String[] actions = {null, null, "add_card", "add_bank", null, null, null};
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
            if (fragments[i] != null) {
                assertTrue(fragments[i].getName(), fragments[i].isInstance(shown(settings)));
                // Pops the fragment back off so the settings list is what the next row's click
                // acts on.
                settings.getSupportFragmentManager().popBackStackImmediate();
            } else {
                Intent intent = shadowOf(settings).getNextStartedActivity();
                if (actions[i] != null) {
                    assertEquals(AddBankingDetailsActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(actions[i], intent.getStringExtra(AddBankingDetailsActivity.EXTRA_ACTION));
                } else {
                    assertEquals(ProfileQRActivity.class.getName(), intent.getComponent().getClassName());
                    // The QR screen receives the session user's QR URL under the "arg_qr_url"
                    // extra.
                    assertEquals(session().user().qrCodeUrl, intent.getStringExtra("arg_qr_url"));
                }
            }
        }
    }

    @Test
    public void referralCodeIsShownCopiedAndShared() throws Exception {
        String phone = login();
        SettingsActivity settings = openSettings();
        ((ViewGroup) settings.findViewById(R.id.layout_list)).getChildAt(6).performClick();
        View referral = shown(settings).getView();
        // The expected code comes from the server's copy of the user, not from the screen.
        String code = server.user(phone).referralCode;
        assertEquals(code, text(referral, R.id.referral_code_txt_view));

        referral.findViewById(R.id.referral_copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the code as the first item of the primary clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        referral.findViewById(R.id.referral_share_btn).performClick();
        // Sharing goes through a chooser whose wrapped intent carries the code as its text.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(code, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void profilePhotoFromTheAvatarIsUploadedShownAndDeleted() throws Exception {
        String phone = login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the dashboard avatar opens TransactionLimitActivity, which hosts the profile
        // fragment.
        dashboard(home).contentBinding.profileImage.performClick();
        TransactionLimitActivity host = next(home, TransactionLimitActivity.class);
        ProfileFragment profile = (ProfileFragment) shown(host);
        // profileRow throws when no row matches, so these three calls assert that name, phone and
        // email are all shown.
        profileRow(profile, "Bola Ade");
        profileRow(profile, phone);
        profileRow(profile, "bola@example.com");

        pick(host, profile.binding.content.photoButton, null);
        // After a pick the button offers to upload; the upload happens only on the next click.
        assertEquals(host.getString(R.string.text_upload_photo), profile.binding.content.photoButton.getText().toString());
        profile.binding.content.photoButton.performClick();
        // Waits for both sides, because the server stores the photo before the app saves the
        // updated user to its session.
        waitFor(() -> server.user(phone).photo != null && session().user().logoUrl != null);
        // The session's logo URL must end with the file name the server stored.
        assertTrue(session().user().logoUrl.endsWith("/" + server.user(phone).photo));
        assertEquals(host.getString(R.string.title_profile_updated), dialog(host, ErrorDialog.class).getArguments().getString(ErrorDialog.ARG_TITLE));
        // Once uploaded, the same button switches to offering a change.
        assertEquals(host.getString(R.string.text_change_photo), profile.binding.content.photoButton.getText().toString());

        profile.binding.content.photo.performClick();
        // Tapping the photo opens the picker again; item 2 removes the photo, and the wait below
        // checks server and session both clear it.
        choose(dialog(host, ImagePicker.class), 2);
        waitFor(() -> server.user(phone).photo == null && session().user().logoUrl == null);
    }

    @Test
    public void nameChangeIsRequestedOnlyAfterAnEdit() throws Exception {
        String phone = login();
        SettingsActivity settings = openSettings();
        profileRow(openProfile(settings), "Bola Ade").performClick();
        EditNameFragment edit = (EditNameFragment) shown(settings);
        assertFalse(edit.binding.submitButton.isEnabled());
        // Padding the current first name with spaces still leaves submit disabled, so surrounding
        // whitespace does not count as an edit.
        edit.binding.firstNameInput.setText(" Bola ");
        assertFalse(edit.binding.submitButton.isEnabled());

        edit.binding.firstNameInput.setText("Bolu");
        assertTrue(edit.binding.submitButton.isEnabled());
        edit.binding.submitButton.performClick();
        ErrorDialog done = dialog(settings, ErrorDialog.class);
        assertEquals("Request Successful", done.getArguments().getString(ErrorDialog.ARG_TITLE));
        // The success dialog can't be dismissed by back or an outside tap; only its button leaves
        // it.
        assertFalse(done.isCancelable());
        // The server holds the change as pending, joining the new first name with the unchanged
        // last name.
        assertEquals("Bolu Ade", server.user(phone).pendingName);
        confirm(done);
        // Confirming the success dialog returns to the profile fragment.
        assertTrue(shown(settings) instanceof ProfileFragment);
    }

    @Test
    public void bvnIsCheckedRefusedWhenAnotherUsersAndThenLocked() throws Exception {
        String phone = login();
        SettingsActivity settings = openSettings();
        profileRow(openProfile(settings), "Add BVN").performClick();
        View bvn = shown(settings).getView();
        EditText input = bvn.findViewById(R.id.edit_customer_bvn);
        // Five digits raises the short-BVN error and keeps save disabled.
        input.setText("12345");
        assertEquals(settings.getString(R.string.error_short_bvn), input.getError().toString());
        assertFalse(bvn.findViewById(R.id.button_save).isEnabled());

        // A full-length BVN belonging to another user passes the local checks and is refused by
        // the server.
        input.setText(OTHERS_BVN);
        bvn.findViewById(R.id.button_save).performClick();
        ErrorDialog mismatch = dialog(settings, ErrorDialog.class);
        assertEquals(settings.getString(R.string.error_title_bvn_mismatch), mismatch.getArguments().getString(ErrorDialog.ARG_TITLE));
        confirm(mismatch);
        // After a mismatch nothing is stored for this user.
        assertNull(server.user(phone).bvn());

        input.setText("12345678901");
        bvn.findViewById(R.id.button_save).performClick();
        // On success the BVN screen closes on its own, returning to the profile.
        waitFor(() -> shown(settings) instanceof ProfileFragment);
        assertEquals("12345678901", server.user(phone).bvn());
        // The profile row now shows the saved BVN, and reopening it shows a field that can no
        // longer be edited.
        profileRow((ProfileFragment) shown(settings), "12345678901").performClick();
        assertFalse(shown(settings).getView().findViewById(R.id.edit_customer_bvn).isEnabled());
    }

    @Test
    public void addressIsSentWithItsDocumentOnceEachFieldIsLongEnough() throws Exception {
        String phone = login();
        SettingsActivity settings = openSettings();
        profileRow(openProfile(settings), "Add Address Verification").performClick();
        AddressVerificationFragment address = (AddressVerificationFragment) shown(settings);
        View form = address.getView();
        form.findViewById(R.id.edit_customer_id_type).performClick();
        // Picks the first document type; its label is read back from the field rather than
        // hard-coded.
        choose(dialog(settings, ListDialog.class), 0);
        String documentType = text(form, R.id.edit_customer_id_type);
        pick(settings, form.findViewById(R.id.edit_customer_upload_id), "utility-bill.pdf");
        assertEquals(View.VISIBLE, form.findViewById(R.id.selectedImageLayout).getVisibility());
        assertEquals("utility-bill.pdf", text(form, R.id.imageName));
        type(form, R.id.edit_customer_street, "12 Allen Avenue");
        type(form, R.id.edit_textview_state, "Lagos");
        // Two letters for the area field keep verify disabled while the other fields are filled.
        type(form, R.id.edit_customer_lga, "Ik");
        assertFalse(form.findViewById(R.id.button_verify_address).isEnabled());

        // Lengthening only that field enables verify, so it was the one holding the button back.
        type(form, R.id.edit_customer_lga, "Ikeja");
        form.findViewById(R.id.button_verify_address).performClick();
        confirm(dialog(settings, ErrorDialog.class));
        assertTrue(shown(settings) instanceof ProfileFragment);
        LocalApiServer.User user = server.user(phone);
        assertEquals("Ikeja", user.pendingAddress.get("lga").getAsString());
        assertEquals(documentType, user.pendingAddress.get("document_type").getAsString());
        String document = user.pendingAddress.get("document_url").getAsString();
        // The uploaded document's URL carries the upload prefix and keeps the picked file's
        // extension.
        assertTrue(document, document.contains("/uploadDocument-") && document.endsWith(".pdf"));
    }

    @Test
    public void upgradeWizardTakesThePhotoTheBvnAndTheId() throws Exception {
        String phone = login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The account-level badge opens TransactionLimitActivity on its limits fragment.
        dashboard(home).contentBinding.accountLevelBadge.performClick();
        TransactionLimitActivity host = next(home, TransactionLimitActivity.class);
        View limits = shown(host).getView();
        // Limits are loaded from the server, so the test waits for the level text before checking
        // the amount.
        waitFor(() -> text(limits, R.id.accountType).equals("Lite Account"));
        assertTrue(text(limits, R.id.transactionLimits).contains("₦50,000.00"));

        limits.findViewById(R.id.upgradeYourAccount).performClick();
        View photo = shown(host).getView();
        pick(host, photo.findViewById(R.id.changePhoto), null);
        // As on the profile, the pick only stages the photo; this second click uploads it.
        photo.findViewById(R.id.changePhoto).performClick();
        waitFor(() -> server.user(phone).photo != null);
        confirm(dialog(host, ErrorDialog.class));
        // Continue moves to the BVN step, which on save moves on to ID verification.
        photo.findViewById(R.id.button_continue).performClick();
        View bvn = shown(host).getView();
        ((EditText) bvn.findViewById(R.id.edit_customer_bvn)).setText("10987654321");
        bvn.findViewById(R.id.button_save).performClick();
        waitFor(() -> shown(host) instanceof IdVerificationFragment);

        View id = shown(host).getView();
        id.findViewById(R.id.edit_customer_id_type).performClick();
        // Item 1 of the ID types is the one the server later records as the passport type.
        choose(dialog(host, ListDialog.class), 1);
        type(id, R.id.edit_customer_id_number, "A01234567");
        id.findViewById(R.id.edit_customer_id_exp_date).performClick();
        DatePickerDialog date = (DatePickerDialog) dialog(host, DatePickerHelper.class).getDialog();
        // DatePicker months count from zero, so month 5 here is stored on the server as the sixth
        // month.
        date.updateDate(2031, 5, 30);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(host, id.findViewById(R.id.edit_customer_upload_id), "passport.jpg");
        id.findViewById(R.id.button_verify).performClick();
        confirm(dialog(host, ErrorDialog.class));
        LocalApiServer.User user = server.user(phone);
        assertEquals("International passport", user.pendingId.get("id_type").getAsString());
        assertEquals("2031-06-30", user.pendingId.get("expiry_date").getAsString());
        // Sending the ID lifts the server user to KYC level 2.
        assertEquals(2, user.kycLevel());

        while (!(shown(host) instanceof TransactionLimitFragment)) host.onBackPressed();
        // Back at the limits the level and amount are reloaded; the view is fetched again through
        // limits() on each read.
        waitFor(() -> text(limits(host), R.id.accountType).equals("Classic Account"));
        assertTrue(text(limits(host), R.id.transactionLimits).contains("₦200,000.00"));
        // The ID step reads as pending until the server has reviewed it.
        assertTrue(text(limits(host), R.id.uploadId).endsWith(host.getString(R.string.account_step_pending)));
    }

    /**
     * Reads the current container fragment's view each time, since going back may give the limits
     * fragment a new view.
     */
    private static View limits(TransactionLimitActivity host) {
        return shown(host).getView();
    }

    @Test
    public void upgradeIncentiveLeadsToTheLimitsAndUpgradeAccountOffersUpgradeOrRetry() throws Exception {
        login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashboardFragment dashboard = dashboard(home);
        // The dashboard shows the incentive dialog through its child fragment manager, tagged with
        // the dialog's class name, once it has loaded.
        waitFor(() -> dashboard.getChildFragmentManager().findFragmentByTag(UpgradeIncentiveDialog.class.getName()) != null);
        UpgradeIncentiveDialog incentive = (UpgradeIncentiveDialog) dashboard.getChildFragmentManager()
                .findFragmentByTag(UpgradeIncentiveDialog.class.getName());
        // Lets the dialog's content be laid out before its message is read.
        ShadowLooper.idleMainLooper();
        assertTrue(text(incentive.getDialog().getWindow().getDecorView(), R.id.textview_message).contains("Classic"));
        // Continuing from the incentive opens TransactionLimitActivity on the limits fragment.
        incentive.getDialog().findViewById(R.id.btnContinue).performClick();
        TransactionLimitActivity host = next(home, TransactionLimitActivity.class);
        assertTrue(shown(host) instanceof TransactionLimitFragment);

        // The upgrade-account screen is put up directly through the host's showFragment.
        host.showFragment(new UpgradeAccountFragment(), true);
        shown(host).getView().findViewById(R.id.upgradeAccount).performClick();
        // Its upgrade button starts a new TransactionLimitActivity, while try-again stays in this
        // host and shows the limits fragment.
        assertEquals(TransactionLimitActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shown(host).getView().findViewById(R.id.button_try_again).performClick();
        assertTrue(shown(host) instanceof TransactionLimitFragment);
    }

    @Test
    public void profileQrShowsTheCardAndSharesItsPictureAfterThePermission() throws Exception {
        String phone = login();
        // The share path writes to external storage, so the test reports it as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric keeps the public directories apart from the storage root; a device nests them in it.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        dashboard(home).contentBinding.qrCodeButton.performClick();
        // The QR screen gets the session user's QR URL and shows its content layout right away.
        ProfileQRActivity qr = next(home, ProfileQRActivity.class);
        assertEquals(session().user().qrCodeUrl, qr.qrUrl);
        assertEquals(View.VISIBLE, qr.binding.qrContentLayout.getVisibility());

        qr.binding.shareButton.performClick();
        // Sharing first asks for storage write permission and does nothing more until answered.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(qr).getLastRequestedPermission().requestedPermissions[0]);
        // The recorded request gets no answer on its own, so the test grants the permission and
        // then delivers the result itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.onRequestPermissionsResult(100, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        // With the permission granted, the screen starts a send intent whose stream is a URI from
        // the app's file provider.
        Intent share = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.priralor.android.fileprovider", picture.getAuthority());
        // The picture is saved under the public pictures folder, in a "PriraLor" subfolder, named
        // after the user's phone; a non-zero length shows it was written.
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PriraLor"),
                "QR_" + phone + ".jpg");
        assertTrue(file.length() > 0);
    }
}
