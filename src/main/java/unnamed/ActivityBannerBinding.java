/*
 * Holds direct references to the banner screen's views so callers can skip findViewById. The
 * subclass fills these through the constructor, and each reference is fixed for the binding's
 * lifetime.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Binding of activity_banner: the animated background, the banner pager with its dots, the colour
 * overlay and the log-in and sign-up buttons.
 */
public abstract class ActivityBannerBinding extends PlainBinding {
    public final ImageView background;
    /**
     * The dots that follow the pager's page, as its type suggests.
     */
    public final DotsPageIndicator indicator;
    public final Button loginButton;
    public final View overlay;
    public final ViewPager pager;
    public final Button signUpButton;

    public ActivityBannerBinding(DataBindingComponent component, View root, int localFieldCount, ImageView background,
                                 DotsPageIndicator indicator, Button loginButton, View overlay, ViewPager pager,
                                 Button signUpButton) {
        // localFieldCount is passed through; the subclass passes 0 because the layout observes no
        // fields.
        super(component, root, localFieldCount);
        this.background = background;
        this.indicator = indicator;
        this.loginButton = loginButton;
        this.overlay = overlay;
        this.pager = pager;
        this.signUpButton = signUpButton;
    }
}
