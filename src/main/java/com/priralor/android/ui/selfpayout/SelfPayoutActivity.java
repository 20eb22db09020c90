/*
 * Shows a two-page pay-code screen. A ViewPager holds a PayCodeFragment for creating a new pay
 * code and a PayCodeHistoryFragment for history, tied to tabs labelled "New" and "History".
 * onCreate assigns appBarLayout first, then sets up the toolbar with a fixed title and up arrow,
 * then builds the pager and tabs. The page positions and PAGE_COUNT have to agree with the tab
 * indexes used in setupViewPager.
 */
package com.priralor.android.ui.selfpayout;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.priralor.android.R;
import com.priralor.android.ui.base.BaseActivity;

import unnamed.ToolbarHolder;
import unnamed.BaseFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.PayCodeFragment;
import unnamed.PayCodeHistoryFragment;

public class SelfPayoutActivity extends BaseActivity implements ToolbarHolder {

    private static final int ADAPTER_POSITION_NEW_PAYCODE = 0;
    private static final int ADAPTER_POSITION_PAYOUT_HISTORY = 1;
    /**
     * Must equal the number of tabs set up in setupViewPager; getTabAt(0) and getTabAt(1) exist
     * only because the pager reports two pages.
     */
    private static final int PAGE_COUNT = 2;

    public AppBarLayout appBarLayout;
    public PayCodePagerAdapter pagerAdapter;

    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_pay_out);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setupViewPager();

    }


    public final void setupToolbar(Toolbar toolbar){

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle(R.string.tool_bar_title_generate_paycode);
    }

    public void setupViewPager(){

        viewPager = (ViewPager) findViewById(R.id.paycodeViewPager);
        pagerAdapter = new PayCodePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are configured only while the field is still null, so a second call would reuse
        // the existing TabLayout.
        if (tabLayout == null){
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            tabLayout = (TabLayout) layoutInflater.inflate(R.layout.recents_tab, appBarLayout, false);
            // The TabLayout that is actually used is the one already in the activity layout.
            // setupWithViewPager then creates one tab per pager page before the labels are set.
            tabLayout = (TabLayout) findViewById(R.id.selfPayoutTabLayout);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.getTabAt(0).setText("New");
            tabLayout.getTabAt(1).setText("History");
        }
    }



    public class PayCodePagerAdapter extends FragmentPagerAdapter {


        public PayCodePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position. Any
         * position other than 0 falls through to the history fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case ADAPTER_POSITION_NEW_PAYCODE:
                    return new PayCodeFragment();

                default:
                case ADAPTER_POSITION_PAYOUT_HISTORY:
                    return new PayCodeHistoryFragment();
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }



    public static class SelfPayoutFragment extends BaseFragment {
    }

}
