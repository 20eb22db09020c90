package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of include_registration_header: the sign-up step's banner image, icon, title and
 * message.
 */
public abstract class IncludeRegistrationHeaderBinding extends PlainBinding {
    public final ImageView bannerImage;
    public final ImageView iconImage;
    public final TextView messageText;
    public final TextView titleText;

    public IncludeRegistrationHeaderBinding(DataBindingComponent component, View root, int localFieldCount, ImageView bannerImage, ImageView iconImage, TextView messageText, TextView titleText) {
        super(component, root, localFieldCount);
        this.bannerImage = bannerImage;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
