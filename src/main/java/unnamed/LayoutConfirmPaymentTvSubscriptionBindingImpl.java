/*
 * Gives seven views of the confirm-payment layout fixed slots by id and has the data-binding
 * library collect them into an array. It then hands them, cast to their widget classes, to
 * ConfirmDetailsBinding. The public constructor builds the array and the private one does the
 * casts, then tags the root and invalidates.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.custom.views.CircularImageView;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout layout_confirm_payment_tv_subscription: slot 0 is the root, slots 1 to 7 the
 * views in the order the binding's constructor takes them.
 */
public class LayoutConfirmPaymentTvSubscriptionBindingImpl extends ConfirmDetailsBinding {
    /**
     * Static and shared by every instance; each value is the view's index in the bindings array,
     * so two ids given the same index would overwrite each other.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.subscriber_image, 1);
        sViewsWithIds.put(R.id.subscriber_name, 2);
        sViewsWithIds.put(R.id.tv_plan_name, 3);
        sViewsWithIds.put(R.id.subscription_amount, 4);
        sViewsWithIds.put(R.id.tv_logo, 5);
        sViewsWithIds.put(R.id.tv_plan_details, 6);
        sViewsWithIds.put(R.id.footer, 7);
    }

    public LayoutConfirmPaymentTvSubscriptionBindingImpl(DataBindingComponent component, View root) {
        // An array of 8 covers the highest slot, 7, plus the root at 0.
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private LayoutConfirmPaymentTvSubscriptionBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Five of these are FontTextView, so swapping two of their indices passes every cast and
        // quietly binds the wrong text; a view of another class throws ClassCastException here.
        super(component, root, 0, (CircularImageView) bindings[1], (FontTextView) bindings[2], (FontTextView) bindings[3],
                (FontTextView) bindings[4], (ImageView) bindings[5], (FontTextView) bindings[6], (FontTextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }
}
