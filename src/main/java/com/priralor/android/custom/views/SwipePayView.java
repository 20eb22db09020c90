package com.priralor.android.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.priralor.android.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import unnamed.ArcPaths;

/**
 * Arc-shaped swipe control: the thumb is dragged along the top of a circle from the start of the
 * arc to the lock icon at the mirrored end, and a drop near the lock confirms.
 */
@Instrumented
public class SwipePayView extends View {
    public static int DEFAULT_TRACK_COLOR = Color.parseColor("#E2E2E2");
    public static int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#F5F5F5");
    public static int DEFAULT_TEXT_COLOR = Color.parseColor("#5D5D5D");
    public static int DEFAULT_STROKE_WIDTH_DP = 8;
    public static int DEFAULT_THUMB_SIZE_DP = 72;
    public static int DEFAULT_RADIUS_DP = 120;
    public static int DEFAULT_SWIPE_ANGLE = 45;
    public static int DEFAULT_TEXT_SIZE_DP = 20;
    /**
     * Read at field initialisation, before the constructor body runs, so it is available to
     * readAttributes.
     */
    public float density = getResources().getDisplayMetrics().density;
    public int trackColor = DEFAULT_TRACK_COLOR;
    public int progressColor = DEFAULT_BACKGROUND_COLOR;
    public int textColor = DEFAULT_TEXT_COLOR;
    public float strokeWidth = DEFAULT_STROKE_WIDTH_DP;
    public float thumbSize = DEFAULT_THUMB_SIZE_DP;
    public int radius;
    public int thumbResId;
    public int lockResId;
    public int swipeAngle = DEFAULT_SWIPE_ANGLE;
    public int currentAngle;
    public float textSize = DEFAULT_TEXT_SIZE_DP;
    public String label;
    public int viewWidth;
    public int viewHeight;
    public PointF center;
    public Paint trackPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public Paint thumbPaint;
    public Paint lockPaint;
    public int thumbWidth;
    public int thumbHeight;
    public float touchY;
    public float touchX;
    public SwipeListener swipeListener;
    public Path textPath;
    public Path trackPath;

    /**
     * True while no drag is active; only a press that lands on the thumb clears it, and move and
     * up events ignore the gesture while it is set.
     */
    public boolean released = true;

    public SwipePayView(Context context) {
        this(context, null);
    }

    public SwipePayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipePayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Return the angle of the arc for the current thumb position.
     *
     * @param xTouch The x coordinate of the cursor.
     * @param yTouch The y coordinate of the cursor
     * @return The angle in a +- range to the 12:00 mark.
     */
    public final int angleFromTouch(float xTouch, float yTouch) {
        // Offsets are taken from center, which onDraw sets, so touch handling relies on at least
        // one draw having happened.
        float x = xTouch - center.x;
        float y = yTouch - center.y;

        float a = Math.abs(x);
        float b = Math.abs(y);

        // atan2(|x|, |y|) measures from the vertical axis, so a point straight above or below the
        // center gives 0 and one level with it gives 90.
        int angle = (int) Math.toDegrees(Math.atan2(a, b));
        // Points right of the center come back negative: a touch 10px right and 10px above gives
        // -45.
        return x > 0 ? -angle : angle;
    }

    /**
     * Returns the position of the point on the circle
     *
     * @param xCenter The x coordinate of the center of the circle.
     * @param yCenter The y coordinate of the center of the circle.
     * @param radius  The radius of circle.
     * @param angle   The angle in degrees.
     * @return The coordinates of the point on the circle.
     */
    public final Point pointOnCircle(float xCenter, float yCenter, int radius, float angle) {

        final Point point = new Point();

        // Angles use the canvas convention, 0 at 3 o'clock and increasing clockwise because y
        // grows downward, so 270 is 12 o'clock.
        double angleRad = angle * (Math.PI / 180.0);

        int x = (int) Math.round(xCenter + radius * Math.cos(angleRad));
        int y = (int) Math.round(yCenter + radius * Math.sin(angleRad));

        point.x = x;
        point.y = y;

        return point;
    }

    /**
     * Return the angle to start drawing the progress arc depending on the angle of the progress arc.
     *
     * @param angle The angle of the progress arc.
     * @return Angle to start drawing the progress arc
     */
    public final int startAngle(int angle) {
        // Centers an arc of the given sweep on 12 o'clock: 90 gives 225, -90 gives 315; sweeps
        // above 180 fall back to DEFAULT_SWIPE_ANGLE.
        return (270 - (angle > 180 ? DEFAULT_SWIPE_ANGLE : angle) / 2);
    }

    public final double halve(double angle) {
        return angle / 2;
    }

    /**
     * @param dp Size in device independent pixels
     * @return Size in physical pixels.
     */
    public final int dpToPx(final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

    public final void drawArc(Canvas canvas, double startAngle, double endAngle, Paint paint) {
        // The reset path is replaced right after, so trackPath always ends up holding the newly
        // built arc.
        trackPath.reset();
        trackPath = ArcPaths.arc(center, radius, (float) startAngle, (float) endAngle);
        canvas.drawPath(trackPath, paint);
    }

    public final void drawBackgroundArc(Canvas canvas) {
        drawArc(canvas, startAngle(swipeAngle), swipeAngle, trackPaint);
    }

    /**
     * Draw the thumb bitmap scaled to the height of the track
     *
     * @param angle  The overlay angle in degrees.
     * @param icon   The icon thumb
     * @param canvas The canvas to draw the thumb on
     */
    public final void drawThumbBitmap(int angle, Bitmap icon, Canvas canvas) {
        // The thumb sits at the arc start computed from its own angle; with swipeAngle 45 it sits
        // at 247 degrees at rest and at 292 when the angle is -45.
        final int thumbAngle = startAngle(angle);
        Point thumbPosition;
        thumbPosition = pointOnCircle(center.x, center.y, radius, thumbAngle);
        Matrix matrix = new Matrix();
        // Rotating by minus half the angle keeps the icon turned to follow the tangent of the arc
        // at its position.
        matrix.postRotate(-(float) halve(angle));
        Bitmap thumb;

        //by height
        int normalWidth;
        int normalHeight;
        // The icon is scaled to the track height plus one stroke width, keeping its aspect ratio:
        // a 100x50 icon with dstHeight 80 becomes 160x80.
        double dstHeight = thumbSize + strokeWidth;
        normalHeight = (int) dstHeight;
        normalWidth =
                (int) (icon.getWidth() / (icon.getHeight() / dstHeight));

        thumb = Bitmap.createScaledBitmap(icon, normalWidth, normalHeight, false);

        thumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix, true);
        // Stored size after rotation is the hit box used by onTouchEvent to detect a press on the
        // thumb and a drop on the lock.
        thumbHeight = thumb.getHeight();
        thumbWidth = thumb.getWidth();
        canvas.drawBitmap(thumb, (float) (thumbPosition.x - thumb.getWidth() * 0.5), (float)
                (thumbPosition.y - thumb.getHeight() * 0.5), thumbPaint);
    }

    public final void drawProgressArc(Canvas canvas) {
        drawArc(canvas, startAngle(swipeAngle), swipeAngle, progressPaint);
    }

    /**
     * Draw the lock icon
     *
     * @param angle the angel which the icon will be drawn
     * @param view  the canvas to be drawn on
     */
    public final void drawLockIcon(int angle, Canvas view) {
        // The resource is decoded again on every draw.
        drawLockBitmap(angle, BitmapFactoryInstrumentation.decodeResource(getResources(), lockResId), view);
    }

    public final void drawLockBitmap(int angle, Bitmap icon, Canvas canvas) {
        final int thumbAngle = startAngle(angle);

        Point thumbPosition;
        thumbPosition = pointOnCircle(center.x, center.y, radius, thumbAngle);
        Matrix matrix = new Matrix();
        matrix.postRotate(-(float) halve(angle));
        Bitmap thumb;

        //by height
        int normalWidth;
        int normalHeight;
        // Half the thumb height, so the lock icon is drawn at half the thumb's scale.
        double dstHeight = (thumbSize + strokeWidth) / 2.0;
        normalHeight = (int) dstHeight;
        normalWidth =
                (int) (icon.getWidth() / (icon.getHeight() / dstHeight));

        thumb = Bitmap.createScaledBitmap(icon, normalWidth, normalHeight, false);

        thumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix, true);
        // This overwrites the thumb size; onDraw draws the thumb after the lock so the stored
        // values end up describing the thumb.
        thumbHeight = thumb.getHeight();
        thumbWidth = thumb.getWidth();
        canvas.drawBitmap(thumb, (float) (thumbPosition.x - thumb.getWidth() * 0.5), (float)
                (thumbPosition.y - thumb.getHeight() * 0.5), thumbPaint);
    }

    /**
     * Draw text along an arc on the circle
     *
     * @param text - The text to be drawn.
     * @param view - The view to draw the text.
     * @param paint
     */
    public final void drawTextOnArc(String text, Canvas view, Paint paint) {
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        double textWidth = textBounds.width();
        double textHeight = textBounds.height();
        // Arc length to angle: text 100px wide on a 300px radius spans about 19 degrees.
        double textAngle = Math.toDegrees(textWidth / radius);

        textPath.reset();
        textPath =
                ArcPaths.arc(center, radius, (float) (270.0 - textAngle / 2), (float) textAngle);

        // Offsetting by half the text height moves the baseline down so the glyphs sit centered on
        // the track line.
        view.drawTextOnPath(text, textPath, 0.0f, (float) (textHeight / 2), paint);
    }

    /**
     * Draw the thumb icon
     *
     * @param angle - The angel which the icon will be drawn.
     * @param view  - The canvas to be drawn on.
     */
    public final void drawThumbIcon(int angle, Canvas view) {
        drawThumbBitmap(angle, BitmapFactoryInstrumentation.decodeResource(getResources(), thumbResId), view);
    }

    /**
     * Initialize all visual components with default values.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        // Without a context the paints, paths and center stay null; missing attributes fall back
        // to the defaults.
        if (context == null)
            return;

        TypedArray attributes =
                getContext().obtainStyledAttributes(attrs, R.styleable.SwipePayView, defStyleAttr,
                        defStyleRes);
        readAttributes(attributes);
        attributes.recycle();

        initPaints();
        trackPath = new Path();
        textPath = new Path();
        new RectF();
        center = new PointF();
        // The thumb starts at the left end of the arc; confirmation moves it to -swipeAngle.
        currentAngle = swipeAngle;
    }

    /**
     * Load resources from xml attributes
     */
    public final void readAttributes(TypedArray attributes) {
        // Attribute indices are positions within R.styleable.SwipePayView and must follow that
        // array's order, which res/values/pay.xml declares.
        textColor =
                attributes.getColor(9,
                        DEFAULT_TEXT_COLOR);
        textSize =
                attributes.getDimensionPixelSize(10,
                        DEFAULT_TEXT_SIZE_DP);
        // Like the other attributes the label has a default, the usual "Swipe to pay".
        label = attributes.hasValue(8) ? attributes.getString(8) : getResources().getString(R.string.pay_swipe_to_pay);
        progressColor =
                attributes.getColor(3,
                        DEFAULT_BACKGROUND_COLOR);
        trackColor =
                attributes.getColor(2,
                        DEFAULT_TRACK_COLOR);
        // Unlike the other dimensions this default is computed from density directly, not through
        // dpToPx.
        strokeWidth =
                attributes.getDimension(5,
                        density * DEFAULT_STROKE_WIDTH_DP);
        swipeAngle =
                attributes.getInteger(7,
                        DEFAULT_SWIPE_ANGLE);
        thumbSize =
                attributes.getDimension(1,
                        dpToPx(DEFAULT_THUMB_SIZE_DP));
        radius =
                attributes.getDimensionPixelOffset(0,
                        dpToPx(DEFAULT_RADIUS_DP));
        thumbResId =
                attributes.getResourceId(11, R.drawable.ic_thumb);
        lockResId =
                attributes.getResourceId(6, R.drawable.ic_lock_slide_to_pay);
        textSize =
                attributes.getDimensionPixelSize(10,
                        DEFAULT_TEXT_SIZE_DP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        double angleRad = Math.toRadians(swipeAngle);

        // The center is pushed below the middle of the view by radius*cos(swipeAngle/2) plus half
        // the thumb, so the arc top lands near the view middle.
        center.set((float) halve(viewWidth), (float) (halve(viewHeight) + radius * Math.cos(halve
                (angleRad)) + thumbSize / 2));

        // Order matters: the wider progress stroke is drawn first so the track shows as an inner
        // band, and the thumb is drawn last so it is on top.
        drawProgressArc(canvas);
        drawBackgroundArc(canvas);
        // The lock sits at -swipeAngle, the end that a confirmed swipe reaches.
        drawLockIcon(-swipeAngle, canvas);
        drawTextOnArc(label, canvas, textPaint);
        drawThumbIcon(currentAngle, canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both EXACTLY and AT_MOST take the full offered size; UNSPECIFIED takes whatever size the
        // spec carries.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int chosenWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST)
            chosenWidth = Math.min(chosenWidth, chosenWidth);


        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int chosenHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST)
            chosenHeight = Math.min(chosenHeight, chosenHeight);

        setMeasuredDimension(chosenWidth, chosenHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        int xTouch;
        int yTouch;
        final int actionId = event.getAction();
        switch (actionId) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX(0);
                touchY = event.getY(0);
                PointF center = this.center;
                // Check whether the user pressed on (or near) the thumb
                Point thumbPos = pointOnCircle(center.x,
                        center.y, radius, startAngle(swipeAngle));

                // Hit test against the rest position of the thumb, not its current position, using
                // the size stored by the last bitmap drawn.
                xTouch = (touchX >= thumbPos.x - (thumbWidth / 2) && touchX <= thumbPos.x +
                        (thumbWidth /
                                2) ? 1 : 0);
                yTouch = (touchY >= thumbPos.y - (thumbHeight / 2) && touchY <=
                        thumbPos.y + (thumbHeight / 2) ? 1 : 0);
                released = xTouch == 0 || yTouch == 0;

                handled = true;
            }
            break;

            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX(0);
                touchY = event.getY(0);

                if (!released) {
                    // Doubling maps the touch angle from the center to the sweep used by
                    // startAngle, whose arc start moves half as fast.
                    currentAngle = +(2 * angleFromTouch(touchX, touchY));

                    // Redraw only inside [-swipeAngle, swipeAngle]; beyond that the angle is still
                    // stored and the listener is still told of the move.
                    if (-swipeAngle <= currentAngle && currentAngle <= swipeAngle) {
                        invalidate();
                    }
                    if (null != swipeListener) {
                        swipeListener.onSwipeMove();
                    }
                }
                handled = true;
            }
            break;

            case MotionEvent.ACTION_UP: {
                final PointF center = this.center;
                // Check whether the thumb was released over the lock icon
                final Point thumbPos = pointOnCircle(center.x,
                        center.y, radius, startAngle(-swipeAngle));

                // Only the horizontal distance is checked, with a tolerance of one full thumb
                // width on each side of the lock.
                xTouch = (touchX >= thumbPos.x - (1 * thumbWidth) &&
                        touchX <= thumbPos.x + (1 * thumbWidth) ? 1 : 0);

                // Apply only if the user dropped the thumb
                if (xTouch != 0 && !released) {
                    currentAngle = -swipeAngle;
                    invalidate();
                    if (null != swipeListener) {
                        swipeListener.onSwipeConfirmed();
                    }
                } else {
                    // Any other release, including a drag that never started, returns the thumb
                    // and reports a cancellation.
                    resetProgress();
                }
                released = true;
                handled = true;
            }
            break;

            case MotionEvent.ACTION_CANCEL: {
                // Cancel returns the thumb and ends an active drag.
                if (!released) {
                    resetProgress();
                }
                released = true;
                handled = true;
            }
            break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        return handled;
    }


    /**
     * Initialize Paint objects for the track,progress and thumb.
     */
    public final void initPaints() {

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track is as thick as the thumb so the thumb fits within it.
        trackPaint.setStrokeWidth(thumbSize);
        trackPaint.setColor(trackColor);
        trackPaint.setDither(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        // Progress is one stroke width wider on each side than the track, so it shows as a rim
        // around it.
        progressPaint.setStrokeWidth(thumbSize + (strokeWidth * 2));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setFilterBitmap(true);
        thumbPaint.setDither(true);

        lockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lockPaint.setFilterBitmap(true);
        lockPaint.setDither(true);
    }

    public void resetProgress() {
        currentAngle = swipeAngle;
        invalidate();
        if (null != swipeListener)
            swipeListener.onSwipeCancelled();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface SwipeListener {
        public void onSwipeMove();

        public void onSwipeCancelled();

        public void onSwipeConfirmed();
    }
}
