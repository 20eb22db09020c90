/*
 * Gives the verification form's five ids slots 1 to 5 of a six-entry array and passes them, cast,
 * to LayoutRegistrationVerifyAccountFieldsBinding.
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
 * Binding of layout_registration_verify_account_fields: slot 0 is the root, slots 1 to 5 the views
 * in sViewsWithIds.
 */
public class LayoutRegistrationVerifyAccountFieldsBindingImpl extends LayoutRegistrationVerifyAccountFieldsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_input_layout_verification, 1);
        sViewsWithIds.put(R.id.edittext_verification_code, 2);
        // text_view_resend_otp at slot 3 becomes countdownText, and textview_resend_verification
        // at slot 4 becomes resendText, as the constructor call below shows.
        sViewsWithIds.put(R.id.text_view_resend_otp, 3);
        sViewsWithIds.put(R.id.textview_resend_verification, 4);
        sViewsWithIds.put(R.id.button_verify, 5);
    }

    public LayoutRegistrationVerifyAccountFieldsBindingImpl(DataBindingComponent component, View root) {
        // 6 is five views plus the root.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private LayoutRegistrationVerifyAccountFieldsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Argument order 3, 2, 1, 4, 5 follows the superclass's alphabetical parameters. All casts
        // run before setRootTag, so a mismatch fails before the root is tagged.
        super(component, root, 0, (FontTextView) bindings[3], (FontEditText) bindings[2],
                (TextInputLayout) bindings[1], (FontTextView) bindings[4],
                (FontButton) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }
}
