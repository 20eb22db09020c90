package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_main_nav_header, the navigation drawer's header: avatar, name, email and the
 * account (KYC) level.
 */
public abstract class HeaderBinding extends PlainBinding {
    public final ImageView avatarImage;
    public final FontTextView emailText;
    public final LinearLayout kycLevelLayout;
    public final FontTextView kycLevelText;
    public final FontTextView nameText;

    public HeaderBinding(DataBindingComponent component, View root, int localFieldCount,
            ImageView avatarImage, FontTextView emailText, LinearLayout kycLevelLayout,
            FontTextView kycLevelText, FontTextView nameText) {
        super(component, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.emailText = emailText;
        this.kycLevelLayout = kycLevelLayout;
        this.kycLevelText = kycLevelText;
        this.nameText = nameText;
    }
}
