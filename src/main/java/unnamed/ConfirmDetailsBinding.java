/*
 * Data binding for the TV subscription payment confirmation layout. It exposes the avatar, name,
 * bouquet, amount, logo, duration and footnote views as final fields, set once by the constructor.
 * The static inflate methods build an instance through DataBindingUtil from
 * layout_confirm_payment_tv_subscription.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.custom.views.CircularImageView;
import com.priralor.android.design.widgets.FontTextView;

public abstract class ConfirmDetailsBinding extends PlainBinding {
    public final CircularImageView avatarView;
    public final FontTextView nameView;
    public final FontTextView bouquetView;
    public final FontTextView amountView;
    public final ImageView logoView;
    public final FontTextView durationView;
    public final FontTextView footnoteView;

    /**
     * localFieldCount goes to the parent binding unchanged, and the seven views are stored as
     * given, without checks.
     */
    public ConfirmDetailsBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, CircularImageView avatarView, FontTextView nameView, FontTextView bouquetView, FontTextView amountView, ImageView logoView, FontTextView durationView, FontTextView footnoteView) {
        super(dataBindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.bouquetView = bouquetView;
        this.amountView = amountView;
        this.logoView = logoView;
        this.durationView = durationView;
        this.footnoteView = footnoteView;
    }

    /**
     * Fetches DataBindingUtil's default component and delegates to the four-argument form.
     */
    public static ConfirmDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent() );
    }
    @Deprecated
    public static ConfirmDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        // The result is cast to this type; with attachToParent true, the inflated root is added to
        // parent.
        return (ConfirmDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.layout_confirm_payment_tv_subscription, parent, attachToParent, component);
    }
}
