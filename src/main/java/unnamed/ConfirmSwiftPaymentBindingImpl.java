/*
 * Data binding for the Swift payment confirmation layout: the public constructor maps the inflated
 * views into an array by id, and the private one casts each slot into the typed view fields of
 * PaymentDialogContentBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of confirm_swift_payment: slot 0 is the root, slots 1 to 5 the views in sViewsWithIds.
 */
public class ConfirmSwiftPaymentBindingImpl extends PaymentDialogContentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_logo, 1);
        sViewsWithIds.put(R.id.text_amount, 2);
        sViewsWithIds.put(R.id.text_customer_id, 3);
        sViewsWithIds.put(R.id.text_name, 4);
        sViewsWithIds.put(R.id.text_phone, 5);
    }

    public ConfirmSwiftPaymentBindingImpl(DataBindingComponent component, View root) {
        // 6 is the slot count, the root plus the five ids registered above; null means the layout
        // has no included bindings.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ConfirmSwiftPaymentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        setRootTag(root);
        // setRootTag ties this binding to the root view, and invalidateAll marks everything dirty
        // so the first binding pass runs.
        invalidateAll();
    }
}
