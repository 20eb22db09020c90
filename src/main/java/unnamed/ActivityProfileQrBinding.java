/*
 * Holds fixed references to the profile-QR screen's views, filled by the subclass from mapped
 * slots. Callers reach the share button, spinner and QR image through these fields instead of
 * searching the tree.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Binding of activity_profile_qr: the toolbar with its share button, the loading spinner, and the
 * card with the user's avatar and QR code.
 */
public abstract class ActivityProfileQrBinding extends PlainBinding {
    public final ImageView avatarImage;
    public final ProgressBar loadingView;
    /**
     * The card is the outer container and qrContentLayout lies inside it, per the ids mapped in
     * the subclass.
     */
    public final CardView qrCardView;
    public final LinearLayout qrContentLayout;
    public final ImageView qrImage;
    /**
     * The tappable share area is a FrameLayout; shareIcon is the separate image inside it.
     */
    public final FrameLayout shareButton;
    public final ImageView shareIcon;
    public final Toolbar toolbar;

    public ActivityProfileQrBinding(DataBindingComponent component, View root, int localFieldCount,
                                    ImageView avatarImage, ProgressBar loadingView, CardView qrCardView,
                                    LinearLayout qrContentLayout, ImageView qrImage, FrameLayout shareButton,
                                    ImageView shareIcon, Toolbar toolbar) {
        // localFieldCount is passed through unchanged; the subclass passes 0.
        super(component, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.loadingView = loadingView;
        this.qrCardView = qrCardView;
        this.qrContentLayout = qrContentLayout;
        this.qrImage = qrImage;
        this.shareButton = shareButton;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
    }
}
