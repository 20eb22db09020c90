/*
 * Finds the send-money form's nine tagged views in one pass over the layout and hands them to the
 * base binding. No variables are bound, so after the first bind nothing changes unless the binding
 * is invalidated.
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
 * Binding of layout fragment_send_money: slot 0 is the root, slots 1 to 9 the views listed in
 * sViewsWithIds, in the order the binding's constructor takes them.
 */
public class FragmentSendMoneyBindingImpl extends SendMoneyFragmentBinding {
    /**
     * Slot numbers must follow the order of the super constructor's parameters, since each slot is
     * cast to the type in that position: amount field, its layout, comment, continue, phone field,
     * its layout, scan button, QR text, contact picker.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_text_amount, 1);
        sViewsWithIds.put(R.id.text_input_layout_amount, 2);
        sViewsWithIds.put(R.id.etComment, 3);
        sViewsWithIds.put(R.id.button_continue, 4);
        sViewsWithIds.put(R.id.edit_text_phone_number, 5);
        sViewsWithIds.put(R.id.text_input_layout_phone, 6);
        sViewsWithIds.put(R.id.button_scan_code, 7);
        sViewsWithIds.put(R.id.text_view_qr_code, 8);
        sViewsWithIds.put(R.id.image_select_contact, 9);
    }

    public FragmentSendMoneyBindingImpl(DataBindingComponent component, View root) {
        // Ten slots: the root at 0 and the nine ids.
        this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private FragmentSendMoneyBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FontEditText) bindings[1], (TextInputLayout) bindings[2], (FontEditText) bindings[3],
                (FontButton) bindings[4], (FontEditText) bindings[5], (TextInputLayout) bindings[6], (FrameLayout) bindings[7],
                (FontTextView) bindings[8], (ImageView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }
}
