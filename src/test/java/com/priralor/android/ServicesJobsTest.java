package com.priralor.android;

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
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalApiServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AirtimeFragment;
import unnamed.ApiModule;
import unnamed.ErrorDialog;
import unnamed.ListDialog;
import unnamed.PaymentDialog;
import unnamed.SwipePayFragment;

/** Services, part 1: the services menu, airtime, mobile data, TV, electricity and recents, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    static final String PHONE = "08035550101", PIN = "2468";
    static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalApiServer.start();
        server.addUser(PHONE, PIN, "Kemi", "Ade", "kemi@example.com");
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Logs in and presses the dashboard's Services button. */
    static ServicesActivity openServices() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_text_phone_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edit_text_user_pin)).setText(PIN);
        login.findViewById(R.id.button_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        waitFor(() -> home.findViewById(R.id.button_services) != null);
        home.findViewById(R.id.button_services).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ServicesActivity.class, next).setup().get();
    }

    /** Opens the menu tile with this title. */
    static void tapTile(ServicesActivity services, String title) throws Exception {
        RecyclerView list = services.findViewById(R.id.list_services);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textview_service_name);
            if (name.getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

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
        waitFor(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return find(activity, type);
    }

    /** Picks the row with this text in the list dialog that is showing. */
    static void pick(FragmentActivity activity, String row) throws Exception {
        waitFor(() -> find(activity, ListDialog.class) != null && find(activity, ListDialog.class).getDialog() != null);
        ListDialog dialog = find(activity, ListDialog.class);
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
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
        EditText edit = v instanceof TextInputLayout ? ((TextInputLayout) v).getEditText() : (EditText) v;
        edit.setText(text);
    }

    static String errorMessage(FragmentActivity activity) {
        ErrorDialog dialog = find(activity, ErrorDialog.class);
        return dialog == null ? null : dialog.getArguments().getString(ErrorDialog.ARG_MESSAGE);
    }

    /** Types the OTP the server sent (or a wrong one) and the PIN, then swipes; returns the swipe screen. */
    static SwipePayFragment confirmAndSwipe(FragmentActivity activity, String otp) throws Exception {
        PaymentDialog dialog = await(activity, PaymentDialog.class);
        dialog.binding.content.editVerificationCode.setText(otp != null ? otp : server.lastOtpForPhone(PHONE));
        dialog.binding.content.editPriralorPin.setText(PIN);
        dialog.binding.content.buttonConfirm.performClick();
        SwipePayFragment swipe = await(activity, SwipePayFragment.class);
        swipe.onSwipeConfirmed();
        return swipe;
    }

    /** The result screen the payment ends on; returns its message (the receipt number). */
    static String resultMessage(FragmentActivity activity) throws Exception {
        Intent[] result = new Intent[1];
        waitFor(() -> {
            for (Intent i; result[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(TransactionResultActivity.class.getName())) result[0] = i;
                else System.out.println("STARTED " + i + " " + i.getExtras());
            }
            return result[0] != null;
        });
        return result[0].getStringExtra("message");
    }

    static void drainRequests() throws Exception {
        while (server.mockWebServer().takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
    }

    static void assertNoRequest(String pathPart) throws Exception {
        for (RecordedRequest r; (r = server.mockWebServer().takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(r.getPath(), r.getPath().contains(pathPart));
        }
    }

    @Test
    public void airtimeIsOrderedPaidUpdatedAndTheNumberSaved() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "Airtime");
        AirtimeFragment airtime = await(services, AirtimeFragment.class);
        View form = airtime.getView();
        form.findViewById(R.id.edit_text_select_your_network).performClick();
        pick(services, "Glo");

        drainRequests();
        form.findViewById(R.id.button_continue).performClick();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.input_layout_phone_number)).getError());
        type(form, R.id.input_layout_phone_number, "08051234567");
        form.findViewById(R.id.button_continue).performClick();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.text_input_layout_amount)).getError());
        assertNoRequest("placeVirtualOrder");

        type(form, R.id.text_input_layout_amount, "1500");
        form.findViewById(R.id.button_continue).performClick();
        confirmAndSwipe(services, null);
        String receipt = resultMessage(services);

        assertEquals(48500, server.balance(PHONE, "Standard"), 0.001);
        assertEquals("completed", server.orderStatus(airtime.transactionReference));
        assertNotNull(receipt);
        waitFor(() -> server.beneficiaryValues(PHONE, "airtime").contains("08051234567"));
    }
}
