package unnamed;

public class WalletPagerAdapter extends PagerAdapterBase {

    public WalletPagerAdapter(PagerAdapterManager manager) {
        super(manager);
    }

    /**
     * Positions other than 0 and 1 return null. getCount and getPageTitle must stay in step with
     * these cases.
     */
    @Override
    public FragmentBase getItem(int position) {
        switch (position) {
            case 0: return new BankAccountFragment();
            case 1: return new WalletAccountFragment();
        }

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
