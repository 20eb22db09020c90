/*
 * Data binding for a registration form made of a logo, question and instruction texts, first name,
 * surname and referrer inputs, a continue button and an included terms-and-conditions layout.
 * mapBindings gathers 14 views: slots 0 and 1 are the tagged linear and relative roots, slot 2 is
 * the included terms binding, and slots 3 to 13 come from the id table. The included binding moves
 * with this one: it is invalidated with it, run after it and counted when checking for pending
 * work.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;
import com.priralor.android.design.widgets.FontTextView;

public class TermsRegistrationBinding extends RegistrationBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    public final RelativeLayout relativeRoot;
    
    public final LinearLayout linearRoot;
    
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        // Sized for the 14 view slots; the setIncludes call that follows marks slot 1, the
        // RelativeLayout, as the parent of the include, whose binding goes in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        (TermsRegistrationBinding.includedLayouts).setIncludes(1, new String[] { "layout_terms_and_conditions" }, new int[] { 2 }, new int[] { R.layout.layout_terms_and_conditions });
        (sViewsWithIds = new SparseIntArray()).put(R.id.image_view_logo, 3);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.text_view_reg_question, 4);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.text_reg_instruction, 5);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.linear_layout_main_form, 6);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.text_input_layout_firstname, 7);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.edit_text_first_name, 8);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.text_input_layout_surname, 9);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.edit_text_surname, 10);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.text_input_layout_referrer, 11);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.edit_text_referrer, 12);
        TermsRegistrationBinding.sViewsWithIds.put(R.id.button_continue, 13);
    }
    
    public TermsRegistrationBinding(final DataBindingComponent viewBindingOwner, final View view) {
        this(viewBindingOwner, view, ViewDataBinding.mapBindings(viewBindingOwner, view, 14, TermsRegistrationBinding.includedLayouts, TermsRegistrationBinding.sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Flags are cleared before the included binding runs, and the call sits outside the lock
        // so the child's work is not done while holding this binding's monitor.
        ViewDataBinding.executeBindingsOn(super.termsLayout);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked only after this binding's own flag is found clear, outside the lock.
        if (super.termsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Order: set this binding's flag, invalidate the included binding, then call requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.termsLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    public TermsRegistrationBinding(final DataBindingComponent viewBindingOwner, final View view, final Object[] array) {
        // The 1 is the count of observed local fields, and each slot is cast to the type the
        // superclass expects, so a layout change that moves a view to another slot fails here with
        // ClassCastException.
        super(viewBindingOwner, view, 1, (FontButton)array[13], (FontEditText)array[8], (FontEditText)array[12], (FontEditText)array[10], (ImageView)array[3], (LayoutTermsAndConditionsBinding)array[2], (LinearLayout)array[6], (TextInputLayout)array[7], (TextInputLayout)array[11], (TextInputLayout)array[9], (FontTextView)array[5], (FontTextView)array[4]);
        // All bits stay set until invalidateAll() at the end of the constructor overwrites them.
        this.dirtyFlags = -1L;
        (this.linearRoot = (LinearLayout)array[0]).setTag((Object)null);
        (this.relativeRoot = (RelativeLayout)array[1]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
