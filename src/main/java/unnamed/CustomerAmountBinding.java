/*
 * Data binding for a customer-id and amount form: a scroll view root, a linear layout, an image,
 * two text input layouts with their edit texts and a continue button. The two-argument constructor
 * has mapBindings collect the eight views into an array, and the three-argument constructor casts
 * each slot and hands the form views to the superclass. No variables or observed fields are bound,
 * so the dirty flag is the only state, set pending at construction and cleared by executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priralor.android.R;
import com.priralor.android.design.widgets.FontButton;
import com.priralor.android.design.widgets.FontEditText;

public class CustomerAmountBinding extends FragmentSwiftInternetBinding{
   public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
   public final NestedScrollView scrollView;
   public final LinearLayout linearRoot;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;
   
   static {
      // Ids fill array slots 2 to 7; slots 0 and 1 are left for the scroll view and linear layout,
      // which mapBindings finds by tag instead of by id.
      CustomerAmountBinding.sViewsWithIds.put(R.id.image, 2);
      CustomerAmountBinding.sViewsWithIds.put(R.id.text_input_layout_cust_id, 3);
      CustomerAmountBinding.sViewsWithIds.put(R.id.edit_cust_id, 4);
      CustomerAmountBinding.sViewsWithIds.put(R.id.text_input_layout_amount, 5);
      CustomerAmountBinding.sViewsWithIds.put(R.id.edit_amount, 6);
      CustomerAmountBinding.sViewsWithIds.put(R.id.button_continue, 7);
   }
   
   public CustomerAmountBinding(final DataBindingComponent viewBindingOwner, final View view) {
    this(viewBindingOwner,view,ViewDataBinding.mapBindings(viewBindingOwner, view, 8, CustomerAmountBinding.includedLayouts, CustomerAmountBinding.sViewsWithIds));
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
				return this.dirtyFlags != 0L;
		}
    }
   
   /**
    * Marks the binding dirty under the lock, then calls requestRebind() outside it.
    */
   @Override
   public void invalidateAll() {
        synchronized (this) {
			this.dirtyFlags = 1L;
		}
        this.requestRebind();
    }
    
   public CustomerAmountBinding(final DataBindingComponent viewBindingOwner, final View view,final Object[] array) {
        // Each cast must match the view type at its slot, so the id table above and this argument
        // order change together; the 0 is the number of observed local fields.
        super(viewBindingOwner, view, 0, (FontButton)array[7], (FontEditText)array[6], (FontEditText)array[4], (ImageView)array[2], (TextInputLayout)array[5], (TextInputLayout)array[3]);
        // Starts as -1 with all bits set. The invalidateAll() call at the end of the constructor
        // replaces this with 1.
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView)array[0];
        // Clearing the tag mapBindings used to find this root leaves the view's tag free.
        this.scrollView.setTag((Object)null);
        this.linearRoot = (LinearLayout)array[1];
        this.linearRoot.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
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
