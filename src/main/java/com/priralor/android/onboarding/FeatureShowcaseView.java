/*
 * Builder writes straight into a new view's fields and child views, and show then attaches that
 * view to the activity's decor view after a delay. Once attached, onLayout tells the shape the
 * target's bounds and moves the text box above or below the target. onDraw fills a full-size mask
 * bitmap and cuts the shape out of it with a clearing paint. Every button click ends in dismiss,
 * which removes the view, frees the bitmap and notifies the detached listener; the handler, bitmap
 * and listeners are the state dismiss cleans up.
 */
package com.priralor.android.onboarding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priralor.android.R;

import unnamed.BoundsSource;
import unnamed.CircleShape;
import unnamed.DismissListener;
import unnamed.ShowcaseShape;
import unnamed.ShowcaseButtonListener;
import unnamed.ShowcaseConfig;

/**
 * One step of the product tour: a dark mask over the whole window with a hole cut around one view,
 * and a title, a text and up to three buttons (skip, dismiss, action) next to it. Any button runs
 * its listener and closes the step; the DismissListener then hears that the user closed it, which
 * is how TourManager moves on to the next step.
 */
public class FeatureShowcaseView extends FrameLayout implements View.OnClickListener, BoundsSource {

    /**
     * May be null; then no hole is cut and the text box is not repositioned.
     */
    public View target;
    /**
     * Stays a circle unless the config supplies a shape.
     */
    public ShowcaseShape shape = new CircleShape();
    /**
     * Read from resources in the constructor and replaced by the config unless that is
     * PADDING_UNSET. It also widens the gap between the target and the text box.
     */
    public int shapePadding;
    /**
     * Milliseconds that show waits before attaching; zero until setConfig sets it.
     */
    public long delay;
    public int maskColor;

    public View contentBox;
    public TextView titleView;
    public TextView contentView;
    public TextView skipButton;
    public TextView dismissButton;
    public TextView actionButton;

    public ShowcaseButtonListener skipListener;
    public ShowcaseButtonListener dismissListener;
    public ShowcaseButtonListener actionListener;
    public DismissListener detachedListener;

    /**
     * Owned by this view: created at the view's size in onDraw, rebuilt when the size changes, and
     * recycled and cleared in dismiss.
     */
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    /**
     * The CLEAR transfer mode makes whatever is drawn with this paint transparent in the mask,
     * which is what opens the hole.
     */
    public final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created on the constructing thread, so the delayed show runs on that thread's looper;
     * dismiss clears its pending posts.
     */
    public final Handler handler = new Handler();

    public FeatureShowcaseView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and without this the mask would never be painted.
        setWillNotDraw(false);
        // The mask takes every touch, so the screen below cannot be used while a step shows.
        setClickable(true);
        maskColor = ContextCompat.getColor(context, R.color.home_showcase_mask);
        shapePadding = getResources().getDimensionPixelSize(R.dimen.home_showcase_shape_padding);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_feature_showcase, this, true);
        contentBox = findViewById(R.id.content_box);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        skipButton = (TextView) findViewById(R.id.button_skip);
        dismissButton = (TextView) findViewById(R.id.button_dismiss);
        actionButton = (TextView) findViewById(R.id.button_done);
        // All three buttons share this view as their listener, and onClick tells them apart by
        // identity.
        skipButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    /**
     * Takes the tour's delay, shape and padding where the config sets them.
     */
    public void setConfig(ShowcaseConfig config) {
        // The delay is always taken, even when it is zero, while shape and padding keep their
        // current values when the config leaves them unset.
        delay = config.getDelay();
        if (config.getShape() != null) {
            shape = config.getShape();
        }
        if (config.getShapePadding() != ShowcaseConfig.PADDING_UNSET) {
            shapePadding = config.getShapePadding();
        }
    }

    public void setDetachedListener(DismissListener detachedListener) {
        this.detachedListener = detachedListener;
    }

    /**
     * Lays the step over the activity's window after the configured delay, unless the activity is
     * finishing by then.
     */
    public void show(final Activity activity) {
        // Call show once per view: a second post would try to add a view that already has a
        // parent.
        handler.postDelayed(() -> {
            // The activity may be closing by the time the delay ends, so the view is not added
            // then.
            if (activity.isFinishing()) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Full size in the decor view, so the mask lies over everything in the activity's
            // window.
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }, delay);
    }

    /**
     * Takes the step off the screen and tells the detached listener.
     */
    public void dismiss(boolean userInitiated) {
        // Passing null removes every pending post, including a show that has not run yet, so a
        // step dismissed early never attaches.
        handler.removeCallbacksAndMessages(null);
        // The parent check lets a second dismiss, or one made before show attached the view, skip
        // the removal without error.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Recycled because the view draws no more frames; if it were attached again, onDraw would
        // make a new bitmap since the field is null.
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        // Called on every dismiss, whether or not the view was attached; userInitiated is true
        // when a button click led here.
        if (detachedListener != null) {
            detachedListener.onDetached(this, userInitiated);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view that is neither the skip nor the dismiss button counts as the action button.
        ShowcaseButtonListener listener = v == skipButton ? skipListener
                : v == dismissButton ? dismissListener : actionListener;
        if (listener != null) {
            listener.onClick();
        }
        // Dismissal happens even when the button has no listener, so every button closes the step.
        dismiss(true);
    }

    @Override
    public Rect getBounds() {
        // Needs a target, and onLayout and onDraw reach this only after checking that one is set.
        // Both locations are window coordinates, and subtracting this view's own offset gives the
        // target's rectangle in this view's coordinates. Example: a 96 by 48 target at (40, 300)
        // and this view at (0, 24) give the rect (40, 276, 136, 324).
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        int left = targetLocation[0] - ownLocation[0];
        int top = targetLocation[1] - ownLocation[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    public Point getPoint() {
        // The centre of the target: the rect above gives (88, 300).
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (target == null) {
            return;
        }
        // The shape is told the bounds before its height is read below.
        shape.onBoundsChanged(this);
        // The texts go below a view in the upper half of the screen and above one in the lower half.
        Point point = getPoint();
        // reach is half the shape's height plus the padding. With point.y 300, shape height 80 and
        // padding 16 on a view 1920 high, reach is 56 and the box top goes to 356. At point.y 1500
        // with a box 200 high, the top goes to 1500 - 56 - 200 = 1244.
        int reach = shape.getHeight() / 2 + shapePadding;
        if (point.y < getHeight() / 2) {
            contentBox.setY(point.y + reach);
        } else {
            // The box height comes from the layout super.onLayout has just done, so the box's
            // bottom edge sits exactly reach above the centre.
            contentBox.setY(point.y - reach - contentBox.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A bitmap cannot have a zero or negative size, since createBitmap rejects it, so nothing
        // is drawn until the view has been measured.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Reused from frame to frame and rebuilt only when the view's size differs, for example
        // after rotation.
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        // Refilling with the mask colour on each frame wipes the hole drawn last time, so a moved
        // target leaves no old hole behind.
        maskBitmap.eraseColor(maskColor);
        if (target != null) {
            Point point = getPoint();
            // The shape draws into the mask canvas with the clearing paint, so whatever it covers
            // turns transparent.
            shape.draw(maskCanvas, eraser, point.x, point.y, shapePadding);
        }
        // Drawn in onDraw, before dispatchDraw paints the children, so the text box and buttons
        // sit above the mask.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    /**
     * Sets a button's text, hiding the button when there is none.
     */
    public static void setButtonText(TextView button, CharSequence text) {
        button.setText(text);
        // Null or empty text hides the button with GONE, so it takes no space in the layout.
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Collects one step's target, texts and button listeners.
     */
    public static class Builder {
        /**
         * Created in the Builder's constructor, and every setter writes to it at once, so build
         * returns this same instance and later setter calls change a view that is already built.
         */
        public final FeatureShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new FeatureShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setTitleText(CharSequence title) {
            showcaseView.titleView.setText(title);
            showcaseView.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setContentText(CharSequence content) {
            // Unlike the title and the buttons, the content text stays visible even when it is
            // empty.
            showcaseView.contentView.setText(content);
            return this;
        }

        public Builder setSkipText(CharSequence text) {
            setButtonText(showcaseView.skipButton, text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            setButtonText(showcaseView.dismissButton, text);
            return this;
        }

        public Builder setActionText(CharSequence text) {
            setButtonText(showcaseView.actionButton, text);
            return this;
        }

        public Builder setSkipListener(ShowcaseButtonListener listener) {
            showcaseView.skipListener = listener;
            return this;
        }

        public Builder setDismissListener(ShowcaseButtonListener listener) {
            showcaseView.dismissListener = listener;
            return this;
        }

        public Builder setActionListener(ShowcaseButtonListener listener) {
            showcaseView.actionListener = listener;
            return this;
        }

        /**
         * Returns the view without showing it. The caller still calls show, after setConfig and
         * setDetachedListener if those are wanted, because show reads the delay and dismiss reads
         * the listener.
         */
        public FeatureShowcaseView build() {
            return showcaseView;
        }
    }
}
