/*
 * Transition that animates a TextView's scale between two scenes. Start and end capture both store
 * the view's horizontal scale under one key. createAnimator builds a ValueAnimator from the start
 * scale to the end scale, which sets both the X and the Y scale of the end view on each frame, so
 * the text grows or shrinks evenly.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.transition.Transition;
import android.support.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextScaleTransition extends Transition {

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    public final void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            TextView textview = (TextView) view;
            // Views that are not TextViews record nothing here, and only scaleX is stored, because
            // the animation applies one value to both axes.
            transitionValues.values.put("android:textscale:scale", textview.getScaleX());
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    /**
     * Returns null, meaning no animation, unless both scenes have values and both views are
     * TextViews, and also when start and end scale are equal. A scale absent from the values
     * counts as 1.0: start 0.5 and end 1.0 make the view grow, while 1.0 and 1.0 make no animator.
     */
    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues != null && endValues != null) {
            if (startValues.view instanceof TextView) {
                final View view = endValues.view;
                if (view instanceof TextView) {
                    final TextView tv = (TextView) view;
                    Map startTextValues = startValues.values;
                    Map endTextValues = endValues.values;
                    float startScale = 1.0f;
                    float endScale = 1.0f;
                    if (startTextValues.get("android:textscale:scale") != null) {
                        startScale = ((Float) startTextValues.get("android:textscale:scale")).floatValue();
                    }
                    if (endTextValues.get("android:textscale:scale") != null) {
                        endScale = ((Float) endTextValues.get("android:textscale:scale")).floatValue();
                    }
                    if (startScale == endScale) {
                        return null;
                    }
                    ValueAnimator animator = ValueAnimator.ofFloat(startScale, endScale);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = ((Float) animation.getAnimatedValue()).floatValue();
                            // Only the end view is scaled, taking each animated value in turn, for
                            // example from 0.5 up to 1.0.
                            tv.setScaleX(value);
                            tv.setScaleY(value);
                        }
                    });
                    return animator;
                }
            }
        }
        return null;
    }
}
