/*
 * Builds ActivitySendMoneyV2Binding from the inflated view tree. The included toolbar is mapped
 * into slot 1 and thirteen id-bearing views into slots 2 to 14, and each slot is then cast into
 * its field. Rebinding, invalidation and pending checks are forwarded to the toolbar binding,
 * since this layout has no variables or observed fields.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.priralor.android.R;

/**
 * Binding of activity_send_money_v2: slot 0 is the root, slot 1 the included toolbar's binding,
 * slots 2 to 14 the views in sViewsWithIds.
 */
public class ActivitySendMoneyV2BindingImpl extends ActivitySendMoneyV2Binding {
    /**
     * Sized 15, the total slot count, not the number of includes.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(15);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar include sits under the root (index 0) in slot 1, inflated from
        // R.layout.toolbar.
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        // Slots 2 to 14 must match the indices the private constructor reads. A swap would cast
        // the wrong view and throw ClassCastException.
        sViewsWithIds.put(R.id.containerAccountIdentifier, 2);
        sViewsWithIds.put(R.id.etAmount, 3);
        sViewsWithIds.put(R.id.containerAmount, 4);
        sViewsWithIds.put(R.id.rbBank, 5);
        sViewsWithIds.put(R.id.spinnerBanks, 6);
        sViewsWithIds.put(R.id.btnContinue, 7);
        sViewsWithIds.put(R.id.etComment, 8);
        sViewsWithIds.put(R.id.containerComment, 9);
        sViewsWithIds.put(R.id.ivSelectContact, 10);
        sViewsWithIds.put(R.id.etAccountIdentifier, 11);
        sViewsWithIds.put(R.id.etBeneficiaryName, 12);
        sViewsWithIds.put(R.id.containerBeneficiaryDetails, 13);
        sViewsWithIds.put(R.id.rbWallet, 14);
    }

    public ActivitySendMoneyV2BindingImpl(DataBindingComponent component, View root) {
        // 15 slots: root, toolbar binding, and 13 views.
        this(component, root, mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivitySendMoneyV2BindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. That is why
        // bindings[1], the toolbar, appears thirteenth and bindings[14] last.
        super(component, root, 0, (LinearLayout) bindings[2], (EditText) bindings[3], (TextInputLayout) bindings[4],
                (RadioButton) bindings[5], (Spinner) bindings[6], (Button) bindings[7], (EditText) bindings[8],
                (TextInputLayout) bindings[9], (ImageView) bindings[10], (AutoCompleteTextView) bindings[11],
                (EditText) bindings[12], (TextInputLayout) bindings[13], (ToolbarBinding) bindings[1],
                (RadioButton) bindings[14]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        // Invalidates the toolbar binding too, so its views rebind along with this one.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only when toolbarLayout is pending.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
