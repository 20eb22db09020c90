/*
 * Data binding base exposing an app bar layout and its toolbar. Both are assigned once in the
 * constructor, after the parent binding receives the component, root and local field count.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class ToolbarBinding extends PlainBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;

    public ToolbarBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, Toolbar toolbar) {
        super(dataBindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

}
