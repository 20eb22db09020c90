/*
 * Data binding for a FrameLayout holding a single text view, with no variables and no includes.
 * mapBindings finds the root by its tag in slot 0 and the text view by id in slot 1; the dirty
 * flag is the only state, set by invalidateAll and cleared by executeBindings, which has nothing
 * else to do.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontTextView;

public class TextFrameBinding extends FrameBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final FrameLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    
    static {
        includedLayouts = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.text, 1);
    }
    
    public TextFrameBinding(final DataBindingComponent viewBindingOwner, final View view) {
        this(viewBindingOwner,view,ViewDataBinding.mapBindings(viewBindingOwner, view, 2, TextFrameBinding.includedLayouts, TextFrameBinding.sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction this is the only non-zero value ever set, so hasPendingBindings
            // reduces to whether invalidateAll ran since the last executeBindings.
            this.dirtyFlags = 1L;
            
        }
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
    
    public TextFrameBinding(final DataBindingComponent viewBindingOwner, final View view,final Object[] array) {
        // The 0 tells the superclass there are no observed local fields.
        super(viewBindingOwner, view, 0,(FontTextView)array[1]);
        // Starts with all bits set. invalidateAll() then sets the flag to 1, so hasPendingBindings()
        // is true right after construction.
        this.dirtyFlags = -1L;
        (this.rootLayout = (FrameLayout)array[0]).setTag((Object)null);
        // Links the root view back to this binding after the root's own mapping tag has been
        // cleared just above.
        this.setRootTag(view);
        this.invalidateAll();
    }
}
