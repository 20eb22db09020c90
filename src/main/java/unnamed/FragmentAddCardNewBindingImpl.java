/*
 * Finds ten views of the add-card layout by id and passes them, typed, to BankDetailsBinding in
 * one constructor call. The layout has no includes, so nothing is delegated.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralor.android.R;

/**
 * Binding of fragment_add_card_new: slot 0 is the root, slots 1 to 10 the views in sViewsWithIds.
 */
public class FragmentAddCardNewBindingImpl extends BankDetailsBinding {
    /**
     * Maps each view id to a slot; the slot numbers must match the casts in the super call.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Numbering starts at 1 because slot 0 is the root.
        sViewsWithIds.put(R.id.button_add_card, 1);
        sViewsWithIds.put(R.id.image_view_bank_logo, 2);
        sViewsWithIds.put(R.id.textview_bank_name, 3);
        sViewsWithIds.put(R.id.edit_card_number, 4);
        sViewsWithIds.put(R.id.input_layout_card_number, 5);
        sViewsWithIds.put(R.id.edit_cvv, 6);
        sViewsWithIds.put(R.id.imageview_help_icon_cvv, 7);
        sViewsWithIds.put(R.id.edit_card_expiry, 8);
        sViewsWithIds.put(R.id.edit_card_pin, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    public FragmentAddCardNewBindingImpl(DataBindingComponent component, View root) {
        // The length 11 is the highest slot, 10, plus one; null means there are no includes.
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private FragmentAddCardNewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast fixes the view's type. edit_card_number in slot 4 must be an EditText, or
        // construction throws ClassCastException. imageview_help_icon_cvv in slot 7 is an
        // ImageButton.
        super(component, root, 0, (Button) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (EditText) bindings[4], (TextInputLayout) bindings[5], (EditText) bindings[6],
                (ImageButton) bindings[7], (EditText) bindings[8], (EditText) bindings[9], (Toolbar) bindings[10]);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }
}
