/*
 * Gives typed, final references to the dashboard's buttons, transaction list, upgrade
 * notification, upgrade card and empty-state container, all set once by the constructor. Callers
 * get an instance from inflate(), which inflates the fragment_dashboard layout through
 * DataBindingUtil and returns the binding registered for it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of fragment_dashboard: the upgrade notification, the transaction list, the pay / send
 * money / services buttons, and the empty-state container and upgrade card laid over the list.
 */
public abstract class DashboardBinding extends PlainBinding {
    public final Button buttonPay;
    public final Button buttonSendMoney;
    public final Button buttonServices;
    public final ImageView closeUpgradeNotification;
    public final FrameLayout emptyTransactionsContainer;
    public final LinearLayout servicesLayout;
    public final ListView transactionList;
    public final CardView upgradeCard;
    public final LinearLayout upgradeNotification;
    public final TextView upgradeNotificationText;
    public final Button upgradeYourAccount;

    public DashboardBinding(DataBindingComponent component, View root, int localFieldCount, Button buttonPay,
                            Button buttonSendMoney, Button buttonServices, ImageView closeUpgradeNotification,
                            FrameLayout emptyTransactionsContainer, LinearLayout servicesLayout,
                            ListView transactionList, CardView upgradeCard, LinearLayout upgradeNotification,
                            TextView upgradeNotificationText, Button upgradeYourAccount) {
        // The root view and localFieldCount go to the base binding. The remaining arguments are
        // the layout's views, stored in the order of the parameter list.
        super(component, root, localFieldCount);
        this.buttonPay = buttonPay;
        this.buttonSendMoney = buttonSendMoney;
        this.buttonServices = buttonServices;
        this.closeUpgradeNotification = closeUpgradeNotification;
        this.emptyTransactionsContainer = emptyTransactionsContainer;
        this.servicesLayout = servicesLayout;
        this.transactionList = transactionList;
        this.upgradeCard = upgradeCard;
        this.upgradeNotification = upgradeNotification;
        this.upgradeNotificationText = upgradeNotificationText;
        this.upgradeYourAccount = upgradeYourAccount;
    }

    /**
     * parent and attachToParent behave as in LayoutInflater.inflate: parent supplies layout
     * params, and the root is added to it only when attachToParent is true. The result comes back
     * through DataBindingUtil's generic return type. If the binding registered for
     * fragment_dashboard is not a DashboardBinding, this line throws ClassCastException.
     */
    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, parent, attachToParent);
    }
}
