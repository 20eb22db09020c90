package unnamed;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.custom.views.CircularImageView;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding for the confirm-payment subscription layout. Each field is a view reference assigned
 * once in the constructor and never reassigned.
 */
public abstract class ConfirmDetailsBinding extends ViewDataBinding {
    public final CircularImageView avatarImage;
    public final FontTextView titleText;
    public final FontTextView subtitleText;
    public final FontTextView amountText;
    public final ImageView iconImage;
    public final FontTextView statusText;
    public final FontTextView dateText;

    public ConfirmDetailsBinding(Object dataBindingComponent, View root, int localFieldCount, CircularImageView avatarImage, FontTextView titleText, FontTextView subtitleText, FontTextView amountText, ImageView iconImage, FontTextView statusText, FontTextView dateText) {
        super(dataBindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    public static ConfirmDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent() );
    }
    @Deprecated
    public static ConfirmDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only while this layout id resolves to a binding of this type.
        return (ConfirmDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_confirm_payment_tv_subscription, parent, attachToParent, component);
    }
}
