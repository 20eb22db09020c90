/*
 * Continues the services tests for other bills, e-PIN vouchers and Swift and Smile internet,
 * reusing ServicesJobsTest's static helpers, server and user. It starts and stops the same static
 * server through ServicesJobsTest's methods and runs that class's per-test setup. Each test fills
 * the form and checks how the screen or the server refuses a bad input. It then pays with the
 * right OTP and checks the exact debit and the order status.
 */
package com.priralor.android;

import static com.priralor.android.ScreenWaits.text;
import static com.priralor.android.ScreenWaits.waitFor;
import static com.priralor.android.ServicesJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priralor.android.ui.services.ServicesActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.NebulaProductFragment;
import unnamed.OrderSummaryFragment;
import unnamed.PaymentFragment;
import unnamed.QuickTellerFragment;
import unnamed.QuicktellerVoucherFragment;
import unnamed.ServicesFragment;
import unnamed.SwiftInternetFragment;

/** Services, part 2: other bills, e-PIN vouchers and internet (Swift, Smile), from the home screen (helpers: ServicesJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class ServicesMoreJobsTest {
    @BeforeClass
    public static void start() throws Exception {
        // Fills the shared static server field that the imported helpers read.
        startServer();
    }

    @AfterClass
    public static void stop() throws Exception {
        stopServer();
    }

    @Before
    public void reset() throws Exception {
        // setUp is an instance method, so a throwaway instance runs it.
        new ServicesJobsTest().setUp();
    }

    /** Taps the view showing exactly this text (a button, a list row's text). */
    static void tapText(View root, String text) throws Exception {
        // Waits for the text to appear, then clicks the first view whose text equals it exactly.
        waitFor(() -> withText(root, text) != null);
        withText(root, text).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static View withText(View v, String text) {
        // Searches in pre-order: a matching TextView wins over its descendants, and earlier
        // children win over later ones; returns null when nothing matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ServicesActivity openInternet(String provider) throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "Internet");
        ServicesFragment internet = await(services, ServicesFragment.class);
        // The provider is chosen by tapping its exact label in the internet list.
        tapText(internet.binding.servicesContainer, provider);
        return services;
    }

    @Test
    public void anotherBillIsValidatedOrderedAndPaidForAKnownCustomer() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "Other bills");
        QuickTellerFragment bills = await(services, QuickTellerFragment.class);
        View form = bills.getView();
        waitFor(() -> bills.getCategories() != null);
        form.findViewById(R.id.textview_select_category).performClick();
        pick(services, "Utilities");
        form.findViewById(R.id.edit_sub_category).performClick();
        pick(services, "Lagos Water Corporation");
        // getPurchaseReponse may throw until the sub-category's products load; a throw counts as
        // not ready.
        waitFor(() -> { try { return bills.getPurchaseReponse() != null; } catch (RuntimeException e) { return false; } });
        form.findViewById(R.id.edit_product).performClick();
        pick(services, "Meter reconnection");
        // The product's fixed price shows as the total, 5000.0, and that amount is debited below.
        assertEquals("5000.0", text(form, R.id.textview_total));
        type(form, R.id.edit_customer_id, "LW999");
        // The form lets the user pay for any customer id; the server is what rejects LW999.
        assertTrue(form.findViewById(R.id.button_pay).isEnabled());
        form.findViewById(R.id.button_pay).performClick();
        assertEquals("Unknown customer LW999", awaitError(services));

        type(form, R.id.edit_customer_id, "LW0012345");
        double before = server.balance(PHONE, "Standard");
        form.findViewById(R.id.button_pay).performClick();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        assertEquals(before - 5000, server.balance(PHONE, "Standard"), 0.001);
        // The status is read from the user's latest order, since no reference from the fragment is
        // checked.
        waitFor(() -> "completed".equals(server.lastOrderStatus(PHONE)));
    }

    @Test
    public void ePinVouchersAreBoughtWithinTheVouchersLeft() throws Exception {
        ServicesActivity services = openServices();
        tapTile(services, "E-PIN");
        QuicktellerVoucherFragment epin = await(services, QuicktellerVoucherFragment.class);
        View form = epin.getView();
        // Each picker waits for its list to load before it is opened.
        waitFor(() -> epin.productStringList != null);
        form.findViewById(R.id.textview_select_category).performClick();
        pick(services, "MTN Recharge PIN");
        waitFor(() -> epin.optionsList != null);
        form.findViewById(R.id.edit_sub_category).performClick();
        pick(services, "MTN N500 PIN");
        EditText quantity = form.findViewById(R.id.voucherQuantity);
        quantity.setText("1");
        // MTN N500 PIN has no vouchers, so even one is refused on the screen and the pay button
        // stays disabled.
        assertEquals("No Available Vouchers for this Product", String.valueOf(quantity.getError()));
        assertFalse(form.findViewById(R.id.button_pay).isEnabled());
        form.findViewById(R.id.edit_sub_category).performClick();
        pick(services, "MTN N200 PIN");
        quantity.setText("4");
        // For MTN N200 PIN, a quantity of 4 exceeds the screen's limit; 2 is accepted below.
        assertEquals("Voucher Limit has Been Exceeded", String.valueOf(quantity.getError()));
        assertFalse(form.findViewById(R.id.button_pay).isEnabled());

        quantity.setText("2");
        double before = server.balance(PHONE, "Standard");
        form.findViewById(R.id.button_pay).performClick();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        // Two N200 vouchers debit 400.
        assertEquals(before - 400, server.balance(PHONE, "Standard"), 0.001);
        assertEquals("completed", server.orderStatus(epin.transactionReference));
        waitFor(() -> server.beneficiaryValues(PHONE, "e-pin").stream().anyMatch(v -> v.contains("mtn-epin")));

        form.findViewById(R.id.button_pay).performClick(); // the screen still allows 3; the server has 1 left
        assertEquals("Only 1 vouchers of MTN N200 PIN are available", awaitError(services));
        // The rejected second purchase leaves the balance where the first one left it.
        assertEquals(before - 400, server.balance(PHONE, "Standard"), 0.001);
    }

    @Test
    public void swiftInternetIsPaidForAKnownCustomerAndSavedAsABeneficiary() throws Exception {
        ServicesActivity services = openInternet("Swift");
        SwiftInternetFragment swift = await(services, SwiftInternetFragment.class);
        waitFor(() -> swift.formId != 0);
        // Cleared so the check below sees only requests made after the empty press.
        drainRequests();
        swift.binding.buttonContinue.performClick();
        assertEquals("Please enter your Customer ID", ShadowToast.getTextOfLatestToast());
        // An empty customer id is caught with a toast, before any order request is sent.
        assertNoRequest("nebula/order");

        swift.binding.editTextCustomerId.setText("SW000");
        swift.binding.editTextAmount.setText("3000");
        swift.binding.buttonContinue.performClick();
        assertEquals("Unknown customer SW000", awaitError(services));
        // The amount 3000 carries over from the first try; only the customer id changes.
        swift.binding.editTextCustomerId.setText("SW100234");
        swift.binding.buttonContinue.performClick();
        PaymentFragment confirm = await(services, PaymentFragment.class);
        assertTrue(confirm.binding.textCustomerId.getText().toString().contains("SW100234"));
        double before = server.balance(PHONE, "Standard");
        // Pay on the confirmation screen opens the payment dialog that is awaited next.
        confirm.binding.buttonPay.performClick();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        assertEquals(before - 3000, server.balance(PHONE, "Standard"), 0.001);
        waitFor(() -> server.beneficiaryValues(PHONE, "swift").contains("SW100234"));
        assertEquals("completed", server.orderStatus(confirm.transactionReference));
    }

    @Test
    public void smileInternetShowsTheCustomerAndPaysTheChosenBundle() throws Exception {
        ServicesActivity services = openInternet("Smile");
        NebulaProductFragment smile = await(services, NebulaProductFragment.class);
        // Waits for the Smile form before submitting.
        waitFor(() -> smile.formId != 0);
        smile.binding.phoneInput.setText("0000000");
        smile.binding.submitButton.performClick();
        // An unknown phone must be rejected before the order summary opens.
        assertEquals("Unknown customer 0000000", awaitError(services));

        smile.binding.phoneInput.setText("08021234567");
        smile.binding.submitButton.performClick();
        OrderSummaryFragment summary = await(services, OrderSummaryFragment.class);
        // The summary names the customer and preselects a bundle; SMILE-5GB is expected, and 4000
        // is debited for it.
        assertTrue(text(summary.getView(), R.id.subscriber_name).contains("Yemi"));
        waitFor(() -> summary.selectedBundle != null);
        assertEquals("SMILE-5GB", summary.selectedBundle.paymentCode);
        double before = server.balance(PHONE, "Standard");
        summary.getView().findViewById(R.id.button_pay).performClick();
        confirmAndSwipe(services, false);
        assertNotNull(resultMessage(services));
        assertEquals(before - 4000, server.balance(PHONE, "Standard"), 0.001);
        waitFor(() -> server.beneficiaryValues(PHONE, "smile").contains("08021234567"));
        assertEquals("completed", server.orderStatus(summary.transactionReference));
    }
}
