/*
 * Finds the five views of the edit-name layout by id and passes them to FragmentEditNameBinding in
 * slot order.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priralor.android.R;

/**
 * Binding of fragment_edit_name: slot 0 is the root, slots 1 to 5 the views in sViewsWithIds.
 */
public class FragmentEditNameBindingImpl extends FragmentEditNameBinding {
    /**
     * These slot numbers decide which cast each view gets in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_first_name, 1);
        sViewsWithIds.put(R.id.input_layout_first_name, 2);
        sViewsWithIds.put(R.id.edit_last_name, 3);
        sViewsWithIds.put(R.id.input_layout_last_name, 4);
        sViewsWithIds.put(R.id.button_save, 5);
    }

    public FragmentEditNameBindingImpl(DataBindingComponent component, View root) {
        // The length 6 is the highest slot, 5, plus one; there are no includes.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FragmentEditNameBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots alternate EditText and TextInputLayout: 1 and 2 are the first name, 3 and 4 the
        // last name, and 5 is the save button.
        super(component, root, 0, (EditText) bindings[1], (TextInputLayout) bindings[2], (EditText) bindings[3],
                (TextInputLayout) bindings[4], (Button) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }
}
