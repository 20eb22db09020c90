/*
 * Two-page pager: position 0 is the bank account page and position 1 is the wallet page, with
 * titles matched by the same positions.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class WalletPagerAdapter extends FragmentPagerAdapter {

    public WalletPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position.
        switch (position) {
            case 0: return new BankAccountFragment();
            case 1: return new WalletAccountFragment();
        }

        // Positions other than 0 and 1 give null; getCount keeps the pager within that range.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Bank Account";
            case 1:
                return "Acme Wallet";
        }

        return null;
    }
}
