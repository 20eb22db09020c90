/*
 * Hosts the service screens and lets a user pick a saved beneficiary for a service form. onCreate
 * chooses the first fragment from the "arg_action" extra: 10 opens airtime tabs, 11 opens TV tabs,
 * and anything else opens the categories screen. ServiceTabsFragment shows a two-page pager that
 * cannot be swiped, with the service form on page 0 and a BeneficiaryListFragment on page 1, and
 * it puts its tab strip into the host activity's app bar. A tapped beneficiary goes to
 * onBeneficiaryPicked, which returns to page 0, checks the beneficiary against the ids in the
 * session settings, and passes it to page 0 as a BeneficiarySelectionListener. The tab listener
 * will not open page 1 while the list is loading or has no entries.
 */
package com.priralor.android.ui.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Response;
import com.priralor.android.api.config.Airtime;
import com.priralor.android.api.config.Dstv;
import com.priralor.android.api.config.Gotv;
import com.priralor.android.api.config.PayMoney;
import com.priralor.android.api.config.SendMoney;
import com.priralor.android.api.config.Settings;
import com.priralor.android.api.config.Smile;
import com.priralor.android.api.config.Swift;
import com.priralor.android.api.response.Beneficiary;
import com.priralor.android.ui.base.BaseActivity;
import com.priralor.android.ui.paymerchant.PayMerchantActivity;
import com.priralor.android.ui.sendmoney.SendMoneyActivity;

import java.util.List;

import com.google.gson.JsonObject;
import unnamed.StringUtils;
import unnamed.BeneficiaryItemBinding;
import unnamed.BaseFragment;
import unnamed.QuicktellerVoucherFragment;
import unnamed.QuickTellerFragment;
import unnamed.ServiceTabsBinding;
import unnamed.ErrorDialog;
import unnamed.ToolbarHolder;
import unnamed.ServicesCategoriesFragment;
import android.support.v4.view.ViewCompat;
import unnamed.NebulaProductFragment;
import unnamed.AirtimeFragment;
import unnamed.SwiftInternetFragment;
import unnamed.TvFragment;
import unnamed.BeneficiaryListBinding;
import unnamed.ElectricityFragment;
import unnamed.MobileDataProductsFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ServicesActivity extends BaseActivity implements ToolbarHolder {
    public static String argSubscriptionType = "arg_subscription_type";
    public static String argSmartcardDetails = "arg_smartcard_details";
    public static String argSmartcardNumber = "arg_smartcard_number";

    /**
     * Set in onCreate before any fragment is shown, because ServiceTabsFragment adds its tab strip
     * to this layout through getAppBarLayout.
     */
    public AppBarLayout appBarLayout;

    /**
     * BeneficiaryListFragment calls this when a row is tapped and passes its own recentType as
     * serviceType.
     */
    public interface ServiceBeneficiaryListener {
        void onBeneficiaryPicked(String serviceType, Beneficiary beneficiary);
    }

    /**
     * The page-0 fragment must implement this, because instantiateItem casts it to this type
     * without a check.
     */
    public interface BeneficiarySelectionListener {
        void onBeneficiarySelected(Beneficiary beneficiary);
    }

    public static Intent createAirtimeIntent(Context context) {
        Intent intent = new Intent(context, ServicesActivity.class);
        // onCreate maps action 10 to a ServiceTabsFragment of type "airtime".
        intent.putExtra("arg_action", 10);
        return intent;
    }

    public static Intent createTvIntent(Context context) {
        Intent intent = new Intent(context, ServicesActivity.class);
        // onCreate maps action 11 to a ServiceTabsFragment of type "tv".
        intent.putExtra("arg_action", 11);
        return intent;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        setupToolbar(findViewById(R.id.toolbar));
        appBarLayout = findViewById(R.id.appbar);

        // Only on first creation. After a recreation the FragmentManager restores the earlier
        // fragment, and adding one here as well would stack a duplicate.
        if (savedInstanceState == null) {
            // When the extra is missing the value is -1, which falls to the default categories
            // screen.
            switch (getIntent().getIntExtra("arg_action", -1)) {
                case 10:
                    showFragment(ServiceTabsFragment.newInstance("airtime"), false);
                    break;
                case 11:
                    showFragment(ServiceTabsFragment.newInstance("tv"), false);
                    break;
                default: {
                    showFragment(new ServicesCategoriesFragment(), false);
                    break;
                }
            }
        }
    }

    public final void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Checks for null before enabling the Up arrow.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Page 0 is the service form and page 1 is the recents or beneficiary list. The TabLayout
     * lives in the activity's app bar, not in this fragment's view, so the fragment adds it and
     * removes it by hand as its view is created and destroyed.
     */
    public static class ServiceTabsFragment extends BaseFragment implements ServiceBeneficiaryListener {
        public ServiceTabsBinding binding;
        public TabLayout tabLayout;
        public ServicesPagerAdapter pagerAdapter;
        public BeneficiarySelectionListener selectionListener;

        /**
         * Sets no "sku", so onViewCreated builds page 0 with createServiceFragment.
         */
        public static ServiceTabsFragment newInstance(String type) {
            Bundle args = new Bundle();
            args.putString("fragment_type", type);

            ServiceTabsFragment fragment = new ServiceTabsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * A non-null productName is saved as "sku", which makes onViewCreated use
         * createProductFragment with this id. A null productName falls back to the plain service
         * path.
         */
        public static ServiceTabsFragment newInstanceWithProduct(String type, int id,
                                                                 String productName) {
            Bundle args = new Bundle();
            args.putString("fragment_type", type);
            args.putInt("product_id", id);
            args.putString("sku", productName);

            ServiceTabsFragment fragment = new ServiceTabsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            binding = ServiceTabsBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onDestroyView() {
            // Takes the tab strip out of the activity's app bar so it does not stay visible after
            // this view is gone. The tabLayout field is kept, and the next onViewCreated reuses
            // it.
            super.onDestroyView();
            if (tabLayout != null) {
                removeTabLayout();
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The strip is reused when the view is created again. It is only added when it does
            // not exist yet or is not attached, because adding a view that still has a parent
            // throws an IllegalStateException.
            if (tabLayout == null || !ViewCompat.isAttachedToWindow(tabLayout)) {
                addRecentsTab();
            }

            String fragmentType = getArguments().getString("fragment_type");
            // For example, newInstanceWithProduct("smile", 7, "x") builds a NebulaProductFragment.
            // A plain newInstance("smile") hits the default branch of createServiceFragment and
            // gets null.
            if (getArguments().getString("sku") != null) {
                String sku = getArguments().getString("sku");
                int productId = getArguments().getInt("product_id");
                pagerAdapter = new ServicesPagerAdapter(getChildFragmentManager(),
                        fragmentType, createProductFragment(fragmentType, sku, productId));
            } else {
                pagerAdapter = new ServicesPagerAdapter(getChildFragmentManager(),
                        fragmentType, createServiceFragment(fragmentType));
            }

            // With swiping off, the page can only change through the tabs, where
            // interceptTabSelected can stop page 1 from opening.
            binding.viewPager.setPagingEnabled(false);
            binding.viewPager.setAdapter(pagerAdapter);
            // The same TabLayout outlives each view, so listeners tied to an earlier, destroyed
            // pager are removed before a new one is added.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabPageListener(binding.viewPager));
            // Keeps the tab indicator in step with page changes made in code.
            binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        }

        public final void addRecentsTab() {
            // Assumes the host activity is a ToolbarHolder. AppBarLayout is a LinearLayout, so it
            // fits this variable.
            LinearLayout appBarLayout = getServicesHost().getAppBarLayout();
            if (tabLayout == null) {
                // Inflated without attaching, so the only attach is the single addView below.
                tabLayout = (TabLayout) LayoutInflater.from(getContext()).inflate(R.layout.recents_tab, appBarLayout, false);
            }

            appBarLayout.addView(tabLayout);
        }

        public final ToolbarHolder getServicesHost() {
            return (ToolbarHolder) getActivity();
        }

        /**
         * Maps the service type to the page-0 form. Types not listed, "smile" among them, return
         * null.
         */
        public final Fragment createServiceFragment(String fragmentType) {
            Bundle args = getArguments();
            switch (fragmentType) {
                case "airtime":
                    return AirtimeFragment.newInstance(null);
                case "send_money":
                    // Reads "arg_qr_data" from this fragment's arguments and uses null when the
                    // key is absent.
                    return SendMoneyActivity.SendMoneyFragment.newInstance(args.getString("arg_qr_data", null));
                case "quickteller":
                    return new QuickTellerFragment();
                case "pay_money":
                    return PayMerchantActivity.PayMerchantFragment.newInstance(args.getString("arg_qr_data", null));
                case "e_pin_services":
                    return new QuicktellerVoucherFragment();
                case "swift":
                    return SwiftInternetFragment.newInstance();
                case "mobile_data":
                    return new MobileDataProductsFragment();
                case "tv":
                    return new TvFragment();
                case "electricity_billers":
                    return new ElectricityFragment();
                default:
                    return null;
            }
        }

        /**
         * Same mapping as createServiceFragment, except that "swift" and "smile" get the product
         * id and sku.
         */
        public final Fragment createProductFragment(String fragmentType, String sku, int id) {
            Bundle args = getArguments();
            switch (fragmentType) {
                case "airtime":
                    return AirtimeFragment.newInstance(null);
                case "send_money":
                    return SendMoneyActivity.SendMoneyFragment.newInstance(args.getString("arg_qr_data", null));
                case "quickteller":
                    return new QuickTellerFragment();
                case "pay_money":
                    return PayMerchantActivity.PayMerchantFragment.newInstance(args.getString("arg_qr_data", null));
                case "e_pin_services":
                    return new QuicktellerVoucherFragment();
                case "swift":
                    return SwiftInternetFragment.newInstanceWithProduct(id, sku);
                case "mobile_data":
                    return new MobileDataProductsFragment();
                case "tv":
                    return new TvFragment();
                case "electricity_billers":
                    return new ElectricityFragment();
                case "smile":
                    return NebulaProductFragment.newInstance(id, sku);
                default:
                    return null;
            }
        }

        public final void removeTabLayout() {
            // The guard skips the removal when the strip is already detached.
            if (tabLayout.getParent() != null) {
                ((ViewGroup) tabLayout.getParent()).removeView(tabLayout);
            }
        }

        @Override
        public void onBeneficiaryPicked(String serviceType, Beneficiary beneficiary) {
            // Position 0 is never intercepted, so this selection reaches TabPageListener and moves
            // the pager back to the form.
            tabLayout.getTabAt(0).select();
            // Moves the indicator to tab 0 right away (the last argument, true, also updates the
            // selected text).
            tabLayout.setScrollPosition(0, 0f, true);

            Settings settings = session.settings();

            String beneficiaryId = beneficiary.getRequestType();
            boolean invalidBeneficiary = false;
            switch (serviceType) {
                case "tv":
                    String dstvId = settings.getDstv().getValue().getBeneficiaryId();
                    String gotvId = settings.getGotv().getValue().getBeneficiaryId();
                    if (!beneficiaryId.equals(dstvId) && !beneficiaryId.equals(gotvId)) {
                        invalidBeneficiary = true;
                    }
                    break;
                case "e_pin_services":
                    break;
                case "smile":
                    Smile smile = settings.getSmile().getValue();
                    if (!beneficiaryId.equals(smile.getBeneficiaryId())) {
                        invalidBeneficiary = true;
                    }
                    break;
                case "swift":
                    Swift swift = settings.getSwift().getValue();
                    if (!beneficiaryId.equals(swift.getBeneficiaryId())) {
                        invalidBeneficiary = true;
                    }
                    break;
                case "airtime":
                case "mobile_data":
                case "quickteller":
                    // Airtime, mobile data and quickteller beneficiaries are all checked against
                    // the airtime id, the same one resolveBeneficiaryId uses to load them.
                    Airtime airtime = settings.getAirtime().getValue();
                    if (!beneficiaryId.equals(airtime.getBeneficiaryId())) {
                        invalidBeneficiary = true;
                    }
                    break;
                case "pay_money":
                    PayMoney payMoney = settings.getPayMoney().getValue();
                    if (!beneficiaryId.equals(payMoney.getBeneficiaryId())) {
                        invalidBeneficiary = true;
                    }
                    break;
                case "send_money":
                    SendMoney sendMoney = settings.getSendMoney().getValue();
                    if (!beneficiaryId.equals(sendMoney.getBeneficiaryId())) {
                        invalidBeneficiary = true;
                    }
                    break;
            }

            // selectionListener is set in instantiateItem for page 0, so a pick made before that
            // page exists does nothing.
            if (!invalidBeneficiary && selectionListener != null) {
                selectionListener.onBeneficiarySelected(beneficiary);
            }
        }

        public final void showBeneficiaryMessage(String serviceType, boolean loadingData) {
            ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
            builder.setTitle(getString(R.string.title_beneficiary_unavailable));
            // Underscores are turned into spaces for display, so "mobile_data" shows as "mobile
            // data". While data is still loading, the retrieving message is used instead, and it
            // does not include the type.
            builder.setMessage(loadingData ? getString(R.string.message_beneficiaries_retrieving) : getString(R.string.message_beneficiaries_unavailable, serviceType.replace('_', ' ')));
            builder.build().show(getChildFragmentManager());
        }

        /**
         * Sends tab taps to the pager unless interceptTabSelected consumes them.
         */
        public class TabPageListener implements TabLayout.OnTabSelectedListener {
            public ViewPager viewPager;

            public TabPageListener(ViewPager viewPager) {
                this.viewPager = viewPager;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!interceptTabSelected(tab)) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab goes through the same check, so tapping the recents tab again
                // is still blocked.
                if (!interceptTabSelected(tab)) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            // Keeps the recents tab closed while beneficiaries are loading or none exist
            public final boolean interceptTabSelected(TabLayout.Tab tab) {
                // This is the page-1 list, set in instantiateItem. It is null before that page is
                // instantiated and after destroyItem.
                BeneficiaryListFragment fragment = pagerAdapter.getCurrentFragment();
                // Only position 1 is guarded. For example, while loading is true the user sees the
                // retrieving message and the strip goes back to tab 0. The method returns true, so
                // the caller leaves the pager where it is.
                if (tab.getPosition() == 1 && (fragment.loading || !fragment.hasBeneficiaries)) {
                    showBeneficiaryMessage(fragment.recentType, fragment.loading);
                    tabLayout.getTabAt(0).select();
                    tabLayout.setScrollPosition(0, 0f, true);
                    return true;
                }

                return false;
            }
        }

        /**
         * Two fixed pages: the form passed in, and a beneficiary list for the same fragmentType.
         */
        public class ServicesPagerAdapter extends FragmentPagerAdapter {
            public String fragmentType;
            public Fragment tabFragment;
            public BeneficiaryListFragment currentFragment;

            public ServicesPagerAdapter(FragmentManager fm, String fragmentType, Fragment tabFragment) {
                super(fm);
                this.fragmentType = fragmentType;
                this.tabFragment = tabFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // FragmentPagerAdapter only calls getItem when no fragment with this page's
                    // tag exists yet. After a restore the restored fragment is used, and
                    // instantiateItem replaces tabFragment with it.
                    return tabFragment;
                }
                if (position == 1) {
                    // A new list is created each time page 1 has to be built. fragmentType becomes
                    // its recentType, which decides which beneficiaries are loaded.
                    return BeneficiaryListFragment.newInstance(fragmentType);
                }

                return null;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                if (position == 1) {
                    // Cleared so that interceptTabSelected and other callers never read a
                    // destroyed list.
                    currentFragment = null;
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object object = super.instantiateItem(container, position);
                if (position == 0) {
                    // super may return a fragment restored by the FragmentManager instead of the
                    // one passed to the constructor, so tabFragment and selectionListener are
                    // pointed at the live instance.
                    tabFragment = (Fragment) object;
                    selectionListener = ((BeneficiarySelectionListener) tabFragment);
                }

                if (position == 1) {
                    currentFragment = (BeneficiaryListFragment) object;
                    // Sends row taps from the list back to this fragment's onBeneficiaryPicked.
                    currentFragment.setListener(ServiceTabsFragment.this);
                }

                return object;
            }

            public BeneficiaryListFragment getCurrentFragment() {
                return currentFragment;
            }
        }
    }

    /**
     * Loads the saved beneficiaries for recentType and shows one row per entry.
     * ServiceTabsFragment reads its public loading and hasBeneficiaries fields to decide whether
     * the recents tab may open.
     */
    public static class BeneficiaryListFragment extends BaseFragment {
        public BeneficiaryListBinding binding;
        public String recentType;
        public boolean loading;
        public boolean hasBeneficiaries;
        public ServiceBeneficiaryListener listener;

        public static BeneficiaryListFragment newInstance(String recentType) {
            Bundle args = new Bundle();
            args.putString("recent_type", recentType);

            BeneficiaryListFragment fragment = new BeneficiaryListFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = BeneficiaryListBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            recentType = getArguments().getString("recent_type");
            // Set before the request so the tab stays blocked until a response arrives. After a
            // failure loading becomes false but hasBeneficiaries stays false, so the tab stays
            // blocked and the unavailable message is shown.
            loading = true;

            String beneficiaryId = resolveBeneficiaryId();
            // When the callback's contextRef gives null, onSuccess returns early and leaves
            // loading true.
            kpayApi.getBeneficiaries(beneficiaryId).enqueue(new Callback<List<Beneficiary>>(getContext(), null) {
                @Override
                public void onSuccess(List<Beneficiary> beneficiaries) {
                    Context context = contextRef.get();
                    if (context == null) {
                        return;
                    }

                    loading = false;
                    hasBeneficiaries = !beneficiaries.isEmpty();

                    // Old rows are removed so a repeated response does not duplicate entries.
                    if (binding.beneficiaryContainer.getChildCount() > 0) {
                        binding.beneficiaryContainer.removeAllViews();
                    }

                    LayoutInflater inflater = LayoutInflater.from(context);
                    for (Beneficiary beneficiary : beneficiaries) {
                        BeneficiaryItemBinding itemViewBinding = BeneficiaryItemBinding.inflate(inflater, binding.beneficiaryContainer, false);
                        itemViewBinding.nameText.setText(formatDisplayName(beneficiary));
                        itemViewBinding.valueText.setText(formatDisplayValue(beneficiary));

                        // The listener is read when the row is tapped, so a listener set after the
                        // rows were built still receives the pick.
                        itemViewBinding.getRoot().setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onBeneficiaryPicked(recentType, beneficiary);
                            }
                        });

                        binding.beneficiaryContainer.addView(itemViewBinding.getRoot());
                    }
                }

                @Override
                public void onFailure(Response<JsonObject> response) {
                    loading = false;

                    // Only the no-internet code shows a toast. Other failures only clear loading.
                    if ("E000..NO INTERNET".equals(response.getCode())) {
                        Toast.makeText(contextRef.get(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        public void setListener(ServiceBeneficiaryListener listener) {
            this.listener = listener;
        }

        /**
         * Gives the id passed to getBeneficiaries. "tv" uses only the DStv id, although
         * onBeneficiaryPicked also accepts GOtv's. Electricity and e-pin use fixed literal ids.
         * Types not listed return null.
         */
        public final String resolveBeneficiaryId() {
            Settings settings = session.settings();

            switch (recentType) {
                // Airtime, mobile data and quickteller share the airtime beneficiary id.
                case "airtime":
                case "mobile_data":
                case "quickteller":
                    Airtime airtimeSettings = settings.getAirtime().getValue();
                    return airtimeSettings.getBeneficiaryId();
                case "send_money":
                    SendMoney sendMoneySettings = settings.getSendMoney().getValue();
                    return sendMoneySettings.getBeneficiaryId();
                case "pay_money":
                    PayMoney payMoneySettings = settings.getPayMoney().getValue();
                    return payMoneySettings.getBeneficiaryId();
                case "tv":
                    Dstv dstv = settings.getDstv().getValue();
                    return dstv.getBeneficiaryId();
                case "electricity_billers":
                    return "electricity";
                case "e_pin_services":
                    return "e-pin";
                case "smile":
                    Smile smile = settings.getSmile().getValue();
                    return smile.getBeneficiaryId();
                case "swift":
                    Swift swift = settings.getSwift().getValue();
                    return swift.getBeneficiaryId();
                default:
                    return null;
            }
        }

        /**
         * "tv" shows the request type. For "send_money" the value is shown only when a name
         * exists; otherwise it returns an empty string, because formatDisplayName already falls
         * back to the value and would show it twice. For electricity, a value "a-b-c" becomes "a b
         * c" before formatDisplayText.
         */
        public final String formatDisplayValue(Beneficiary beneficiary) {
            switch (recentType) {
                case "tv":
                    return beneficiary.getRequestType();
                case "electricity_billers":
                    String value = beneficiary.getBeneficiaryValue();
                    return StringUtils.formatDisplayText(value.contains("-") ? value.replaceAll("-", " ") : value);
                case "pay_money":
                    return "Payment";
                case "send_money":
                    return !StringUtils.isEmpty(beneficiary.getBeneficiaryName())
                            ? beneficiary.getBeneficiaryValue()
                            : "";
                case "e_pin_services":
                    // Reuses the `value` variable declared in the electricity case, since all
                    // cases of a switch share one scope.
                    value = beneficiary.getBeneficiaryValue();
                    return StringUtils.formatDisplayText(value.contains("-") ? value.replaceAll("-", " ") : value);
                default:
                    return beneficiary.getBeneficiaryValue();
            }
        }

        /**
         * "send_money" and "pay_money" show the value when the name is empty. The listed service
         * types replace dashes in the name with spaces before formatting. All other types show the
         * raw name.
         */
        public final String formatDisplayName(Beneficiary beneficiary) {
            switch (recentType) {
                case "send_money":
                case "pay_money":
                    return !StringUtils.isEmpty(beneficiary.getBeneficiaryName()) ? beneficiary.getBeneficiaryName() : beneficiary.getBeneficiaryValue();
                case "e_pin_services":
                case "airtime":
                case "tv":
                case "mobile_data":
                case "smile":
                case "swift":
                    String value = beneficiary.getBeneficiaryName();
                    return StringUtils.formatDisplayText(value.contains("-") ? value.replaceAll("-", " ") : value);
                default:
                    return beneficiary.getBeneficiaryName();
            }
        }
    }
}
