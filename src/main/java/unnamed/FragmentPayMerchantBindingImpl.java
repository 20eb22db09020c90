/*
 * Finds ten views of the pay-merchant layout by id and passes them to FragmentPayMerchantBinding,
 * typed with the app's font widgets. Construction is its only work, since there are no includes or
 * variables.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout fragment_pay_merchant: slot 0 is the root, slots 1 to 10 the views listed in
 * sViewsWithIds, in the order the binding's constructor takes them.
 */
public class FragmentPayMerchantBindingImpl extends FragmentPayMerchantBinding {
    /**
     * Keys are view ids; values are slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_continue, 1);
        sViewsWithIds.put(R.id.button_scan_code, 2);
        sViewsWithIds.put(R.id.edit_text_amount, 3);
        sViewsWithIds.put(R.id.edit_text_description, 4);
        sViewsWithIds.put(R.id.edit_merchant_id, 5);
        sViewsWithIds.put(R.id.imageview_help_icon, 6);
        sViewsWithIds.put(R.id.input_layout_amount, 7);
        sViewsWithIds.put(R.id.input_layout_description, 8);
        sViewsWithIds.put(R.id.input_layout_merchant_id, 9);
        sViewsWithIds.put(R.id.text_view_qr_code, 10);
    }

    public FragmentPayMerchantBindingImpl(DataBindingComponent component, View root) {
        // The length 11 is the highest slot, 10, plus one; null means there are no includes.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private FragmentPayMerchantBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Casts follow slot order. Slot 2, button_scan_code, is a FrameLayout rather than a
        // button. Slots 3 to 5 are FontEditTexts, and slots 7 to 9 are the three TextInputLayouts.
        super(component, root, 0, (FontButton) bindings[1], (FrameLayout) bindings[2], (FontEditText) bindings[3],
                (FontEditText) bindings[4], (FontEditText) bindings[5], (ImageView) bindings[6], (TextInputLayout) bindings[7],
                (TextInputLayout) bindings[8], (TextInputLayout) bindings[9], (FontTextView) bindings[10]);
        setRootTag(root);
        // Flags all bindings dirty and schedules the first pass.
        invalidateAll();
    }
}
