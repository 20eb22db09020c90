/*
 * Checks, under Robolectric, the binding classes DataBindingUtil makes for three layouts: one with
 * an included toolbar, one whose views become fields, and a sw600dp variant with includes inside
 * includes. Each test inflates through inflate, which first builds a started activity to inflate
 * with.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.priralor.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Layouts inflated through DataBindingUtil get their binding, with the views in its fields. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * T is inferred from the caller's variable, so a wrong binding class fails with
     * ClassCastException in the test, not here.
     */
    private <T extends ViewDataBinding> T inflate(int layout) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        return DataBindingUtil.inflate(LayoutInflater.from(activity), layout, null, false);
    }

    @Test
    public void firstGroupLayoutBindsItsIncludedToolbar() {
        BlockedFundsBinding binding = inflate(R.layout.activity_blocked_funds);

        // Identity, not equality: the include's field must be the very view in the inflated tree.
        assertSame(binding.getRoot().findViewById(R.id.toolbar), binding.toolbarLayout.toolbar);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void secondGroupLayoutFindsAllItsViews() {
        DashboardHeaderBinding binding = inflate(R.layout.layout_header_dashboard);

        assertNotNull(binding.mainBalanceText);
        assertNotNull(binding.escrowBalanceText);
        assertNotNull(binding.blockedBalanceText);
        assertNotNull(binding.accountLevelStars);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVariantBindsNestedIncludes() {
        FragmentRegistrationNameBinding binding = inflate(R.layout.fragment_registration_name);

        // Several variants of one layout give an abstract binding plus one Impl per variant, so
        // this class name proves the sw600dp file was used.
        assertTrue(binding instanceof FragmentRegistrationNameBindingSw600dpImpl);
        assertTrue(binding.content instanceof TermsRegistrationBinding);
        assertNotNull(binding.content.firstNameInput);
        assertNotNull(binding.content.termsLayout.termsLink);
    }
}
