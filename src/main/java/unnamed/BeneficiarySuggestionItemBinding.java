/*
 * Declares the suggestion row binding: the header view, reached directly, and bind, which the
 * concrete class implements by storing the beneficiary and scheduling a rebind. Showing or hiding
 * the header is left to the caller.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.priralor.android.api.response.Beneficiary;

/**
 * Binding of beneficiary_suggestion_item: a suggested beneficiary's name and value, under a header
 * that the first row shows.
 */
public abstract class BeneficiarySuggestionItemBinding extends ViewDataBinding {
    public final View header;

    public BeneficiarySuggestionItemBinding(DataBindingComponent component, View root, int localFieldCount, View header) {
        super(component, root, localFieldCount);
        this.header = header;
    }

    /**
     * Shows the beneficiary's name and value at the next rebind.
     */
    public abstract void bind(Beneficiary beneficiary);
}
