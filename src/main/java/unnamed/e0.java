/*
 * An abstract data binding mapper. Subclasses map layout ids to binding objects for single-root
 * and merge layouts, and may list other mappers they rely on.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * A module's table of layouts and the binding class each one gets.
 */
public abstract class e0 {
    /** The mappers of the libraries this module depends on. */
    public List<e0> a() {
        // The base has no dependencies; a subclass that needs other mappers overrides this.
        return Collections.emptyList();
    }

    /** The binding for a layout inflated as one root view, or null if the layout is not this module's. */
    public abstract ViewDataBinding b(DataBindingComponent component, View view, int layoutId);

    /** The binding for a layout inflated as several root views (a merge), or null. */
    public abstract ViewDataBinding c(DataBindingComponent component, View[] views, int layoutId);
}
