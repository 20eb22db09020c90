/*
 * Holds references to the views of the create-PIN screen: the header view, the nested PIN form
 * binding, the observable scroll view and the toolbar. The constructor sets each reference once,
 * and it never changes after that.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * Binding of fragment_registration_create_pin: a header band and the PIN form in a scroll view,
 * under a toolbar that fades in as the page scrolls.
 */
public abstract class CreatePinBinding extends ViewDataBinding {
    public final View header;
    public final LayoutContentNewRegistrationCreatePinBinding pinForm;
    public final ObservableScrollView scrollView;
    public final Toolbar toolbar;

    public CreatePinBinding(DataBindingComponent component, View root, int localFieldCount, View header, LayoutContentNewRegistrationCreatePinBinding pinForm, ObservableScrollView scrollView, Toolbar toolbar) {
        // localFieldCount is passed unchanged to ViewDataBinding, which uses it as the number of
        // observable fields the binding tracks.
        super(component, root, localFieldCount);
        this.header = header;
        this.pinForm = pinForm;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
