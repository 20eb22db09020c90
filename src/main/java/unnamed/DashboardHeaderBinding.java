/*
 * Holds final references to the seventeen views of the dashboard header, assigned once in the
 * constructor in parameter order. inflate() is the entry point: it inflates
 * layout_header_dashboard through DataBindingUtil, which builds the binding registered for that
 * layout and fills these fields from the inflated views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_header_dashboard, the header row of the dashboard's transaction list: profile
 * photo, welcome text, main balance and account number, account-level badge, QR code button, and
 * the toggled panel with the escrow and blocked balances.
 */
public abstract class DashboardHeaderBinding extends PlainBinding {
    public final LinearLayout accountLevelBadge;
    public final RatingBar accountLevelStars;
    public final FontTextView accountLevelText;
    public final FontTextView accountNumberText;
    public final LinearLayout balanceLayout;
    public final FontTextView blockedBalanceText;
    public final LinearLayout blockedLayout;
    public final FontTextView escrowBalanceText;
    public final LinearLayout escrowLayout;
    public final LinearLayout headerLayout;
    public final FontTextView mainBalanceText;
    public final LinearLayout otherWalletsLayout;
    public final ImageView profileImage;
    public final FontTextView qrCodeButton;
    public final View walletDivider;
    public final FontTextView walletToggle;
    public final FontTextView welcomeText;

    public DashboardHeaderBinding(DataBindingComponent component, View root, int localFieldCount,
            LinearLayout accountLevelBadge, RatingBar accountLevelStars,
            FontTextView accountLevelText, FontTextView accountNumberText,
            LinearLayout balanceLayout, FontTextView blockedBalanceText, LinearLayout blockedLayout,
            FontTextView escrowBalanceText, LinearLayout escrowLayout, LinearLayout headerLayout,
            FontTextView mainBalanceText, LinearLayout otherWalletsLayout, ImageView profileImage,
            FontTextView qrCodeButton, View walletDivider, FontTextView walletToggle,
            FontTextView welcomeText) {
        // The base binding receives the root and localFieldCount before any view field is set.
        super(component, root, localFieldCount);
        this.accountLevelBadge = accountLevelBadge;
        this.accountLevelStars = accountLevelStars;
        this.accountLevelText = accountLevelText;
        this.accountNumberText = accountNumberText;
        this.balanceLayout = balanceLayout;
        this.blockedBalanceText = blockedBalanceText;
        this.blockedLayout = blockedLayout;
        this.escrowBalanceText = escrowBalanceText;
        this.escrowLayout = escrowLayout;
        this.headerLayout = headerLayout;
        this.mainBalanceText = mainBalanceText;
        this.otherWalletsLayout = otherWalletsLayout;
        this.profileImage = profileImage;
        this.qrCodeButton = qrCodeButton;
        this.walletDivider = walletDivider;
        this.walletToggle = walletToggle;
        this.welcomeText = welcomeText;
    }

    /**
     * parent and attachToParent work as in LayoutInflater.inflate: with attachToParent false,
     * parent only supplies layout params and the root is not added to it. The generic result is
     * cast to this type, so a layout bound to a different binding class fails with
     * ClassCastException.
     */
    public static DashboardHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_header_dashboard, parent,
                attachToParent);
    }
}
