/*
 * Abstract holder of a single view, the link, in a public final field set once by the constructor.
 * localFieldCount goes straight to PlainBinding, and the link is not null-checked.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding of layout_terms_and_conditions: the terms-and-conditions link of the sign-up name form.
 */
public abstract class LayoutTermsAndConditionsBinding extends PlainBinding {
    public final FontTextView termsLink;

    public LayoutTermsAndConditionsBinding(DataBindingComponent component, View root, int localFieldCount,
            FontTextView termsLink) {
        super(component, root, localFieldCount);
        this.termsLink = termsLink;
    }
}
