/*
 * Collects the confirmation form's six views by id into slots 1 to 6. It passes them, cast to
 * their widget classes, to LayoutContentOtpFragmentBinding in that class's alphabetical parameter
 * order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_content_otp_fragment: slot 0 is the root, slots 1 to 6 the views in
 * sViewsWithIds.
 */
public class LayoutContentOtpFragmentBindingImpl extends LayoutContentOtpFragmentBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.input_layout_verification_code, 1);
        sViewsWithIds.put(R.id.edit_verification_code, 2);
        // Slot 3 is a TextInputLayout and slot 4 its edit text, mirroring slots 1 and 2 for the
        // verification code.
        sViewsWithIds.put(R.id.layout_priralor_pin, 3);
        sViewsWithIds.put(R.id.edit_priralor_pin, 4);
        sViewsWithIds.put(R.id.button_confirm, 5);
        sViewsWithIds.put(R.id.textview_resend_verification, 6);
    }

    public LayoutContentOtpFragmentBindingImpl(DataBindingComponent component, View root) {
        // 7 is six views plus the root.
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private LayoutContentOtpFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Trace: buttonConfirm gets slot 5, the PIN edit text 4, the code edit text 2, pinLayout
        // 3, the resend text 6 and the code layout 1. A cast to the wrong class throws
        // ClassCastException during construction.
        super(component, root, 0, (FontButton) bindings[5], (FontEditText) bindings[4],
                (FontEditText) bindings[2], (TextInputLayout) bindings[3],
                (FontTextView) bindings[6], (TextInputLayout) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
