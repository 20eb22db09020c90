/*
 * Exposes the nested bindings of the verify-account header and form, plus the scroll view and the
 * toolbar. The subclass supplies them and handles binding passes.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * Binding of fragment_new_registration_verify_account: the sign-up header and verification form
 * in a scroll view, under a toolbar that fades in as the page scrolls.
 */
public abstract class FragmentNewRegistrationVerifyAccountBinding extends ViewDataBinding {
    /**
     * A child binding, not a view; call getRoot for its view.
     */
    public final IncludeRegistrationHeaderBinding header;
    public final ObservableScrollView scrollView;
    public final Toolbar toolbar;
    public final LayoutRegistrationVerifyAccountFieldsBinding verifyForm;

    /**
     * Parameters arrive as header, scroll view, toolbar, form, which is the order the subclass
     * passes its slots 2, 4, 5 and 3.
     */
    public FragmentNewRegistrationVerifyAccountBinding(DataBindingComponent component, View root, int localFieldCount, IncludeRegistrationHeaderBinding header, ObservableScrollView scrollView, Toolbar toolbar, LayoutRegistrationVerifyAccountFieldsBinding verifyForm) {
        super(component, root, localFieldCount);
        this.header = header;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.verifyForm = verifyForm;
    }
}
