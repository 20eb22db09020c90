/*
 * Abstract binding whose constructor takes an image view and two text views but passes only the
 * component, root view and local field count on to PlainBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.priralor.android.design.widgets.FontTextView;

public abstract class ViewBindingWithImage extends PlainBinding {

    public ViewBindingWithImage(DataBindingComponent _bindingComponent, View _root,
                                   int _localFieldCount, ImageView imageView,
                                   FontTextView textView, FontTextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
