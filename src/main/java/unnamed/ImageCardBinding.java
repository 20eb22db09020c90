/*
 * Abstract data binding for a card layout that holds its frame container, two image views and two
 * text views as final fields set once in the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priralor.android.design.widgets.FontTextView;

public abstract class ImageCardBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView icon;
    public final ImageView badge;
    public final FontTextView title;
    public final FontTextView subtitle;

    /**
     * Arguments map by position: frameLayout to container, imageView to icon, imageView1 to badge,
     * then the two text views to title and subtitle.
     */
    public ImageCardBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int
            _localFieldCount, FrameLayout frameLayout, ImageView imageView, ImageView imageView1,
                               FontTextView fontTextView, FontTextView fontTextView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = frameLayout;
        this.icon = imageView;
        this.badge = imageView1;
        this.title = fontTextView;
        this.subtitle = fontTextView1;
    }
}
