package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.custom.views.ForegroundLinearLayout;
import com.priralor.android.design.widgets.FontTextView;

/**
 * Binding for a list item with an image, a container and a label.
 */
public abstract class ItemBinding extends ViewDataBinding {

    public final ImageView image;
    public final ForegroundLinearLayout container;
    public final FontTextView label;

    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          ImageView image, ForegroundLinearLayout container, FontTextView label) {
        // Arguments are stored in the same order they are passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.label = label;
    }
}
