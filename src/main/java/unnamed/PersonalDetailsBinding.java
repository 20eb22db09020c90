/*
 * Exposes the personal details screen's views to code. The form and the header are nested bindings
 * of their included layouts, alongside the scroll view whose position the screen can observe and
 * the toolbar.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * Binding of fragment_personal_details: the sign-up header and personal details form in a scroll
 * view, under a toolbar that fades in as the page scrolls.
 */
public abstract class PersonalDetailsBinding extends ViewDataBinding {
    public final LayoutContentPersonalDetailsBinding form;
    public final IncludeRegistrationHeaderBinding header;
    public final ObservableScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * Leaves ViewDataBinding's abstract methods to a subclass, so this class is never instantiated
     * on its own.
     */
    public PersonalDetailsBinding(DataBindingComponent component, View root, int localFieldCount, LayoutContentPersonalDetailsBinding form, IncludeRegistrationHeaderBinding header, ObservableScrollView scrollView, Toolbar toolbar) {
        super(component, root, localFieldCount);
        this.form = form;
        this.header = header;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
