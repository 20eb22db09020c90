/*
 * Implements the suggestion row binding in the data-binding style. bind stores the beneficiary,
 * marks it dirty and requests a rebind. executeBindings later copies the name and value into the
 * two text views on the binding's own schedule. dirtyFlags, guarded by this, records pending work,
 * and hasPendingBindings reads it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.priralor.android.R;
import com.priralor.android.api.response.Beneficiary;

/**
 * Binding of beneficiary_suggestion_item: slot 0 is the root, slots 1 and 2 the name and value
 * texts (tagged binding_1 and binding_2), slot 3 the header.
 */
public class BeneficiarySuggestionItemBindingImpl extends BeneficiarySuggestionItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the header is mapped by id, to slot 3; the two texts are found through their
        // binding tags.
        sViewsWithIds.put(R.id.header, 3);
    }

    public final TextView nameText;
    public final TextView valueText;
    public Beneficiary beneficiary;
    /**
     * Bit 0: the beneficiary changed; bit 1: everything is invalid.
     */
    public long dirtyFlags = -1L;

    public BeneficiarySuggestionItemBindingImpl(DataBindingComponent component, View root) {
        // mapBindings fills a 4-slot array from the view tree with the tagged views and the
        // id-mapped header.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private BeneficiarySuggestionItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[3]);
        nameText = (TextView) bindings[1];
        // Tags are cleared after lookup so the binding markers do not stay on the views.
        nameText.setTag(null);
        valueText = (TextView) bindings[2];
        valueText.setTag(null);
        // Stores the binding on the root view so DataBindingUtil can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bind(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the texts are set. A bind that arrives
            // during the update sets its bit again and gets a fresh rebind.
            dirtyFlags = 0L;
        }
        // A null beneficiary clears both texts.
        nameText.setText(beneficiary == null ? null : beneficiary.getBeneficiaryName());
        valueText.setText(beneficiary == null ? null : beneficiary.getBeneficiaryValue());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
