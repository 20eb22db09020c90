/*
 * Exposes fragment_add_bank's toolbar and its included form's child binding, and can inflate that
 * layout itself.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priralor.android.R;

/**
 * Binding of fragment_add_bank: the toolbar above the included add-bank form.
 */
public abstract class AddBankBinding extends ViewDataBinding {
    /**
     * A child binding whose own fields reach the form's widgets.
     */
    public final AddBankLayoutBinding layout;
    public final Toolbar toolbar;

    public AddBankBinding(DataBindingComponent component, View root, int localFieldCount, AddBankLayoutBinding layout,
                          Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.layout = layout;
        this.toolbar = toolbar;
    }

    public static AddBankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the binding for fragment_add_bank. The generic return type makes it an
        // AddBankBinding without an explicit cast.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_bank, parent, attachToParent);
    }
}
