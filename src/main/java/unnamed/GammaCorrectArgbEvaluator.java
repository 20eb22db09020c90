/*
 * Interpolates two ARGB colours for property animations. evaluate splits each colour into four
 * channels scaled to 0-1, blends them with the fraction, and packs the rounded results back into
 * one int.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * The alpha channel blends linearly, while red, green and blue are raised to the power 2.2,
 * blended, then raised to 1/2.2. For example, blending black with white at 0.5 gives channel 186,
 * not 128.
 */
public class GammaCorrectArgbEvaluator implements TypeEvaluator<Integer> {

     /**
      * Holds no state, so this one instance can serve every animation at once.
      */
     public static final GammaCorrectArgbEvaluator INSTANCE = new GammaCorrectArgbEvaluator();
     public static GammaCorrectArgbEvaluator getInstance(){
         return INSTANCE;
     }

    // Blends the color channels in linear (gamma 2.2) space and converts back.
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Unboxing here means a null start or end value throws NullPointerException.
        final int startColor = startValue;
        final int endColor = endValue;

        float frw = ( startColor >> 24 & 0xff) / 255f;
        float frx = (float) Math.pow((( startColor >> 16 & 0xff) / 255f), 2.2);
        float fry = (float) Math.pow((( startColor >> 8 & 0xff) / 255f), 2.2);
        float frz = (float) Math.pow((( startColor & 0xff) / 255f), 2.2);
        float tcw = ( endColor >> 24 & 0xff) / 255f;
        float tcx = (float) Math.pow((( endColor >> 16 & 0xff) / 255f), 2.2);
        float tcy = (float) Math.pow((( endColor >> 8 & 0xff) / 255f), 2.2);
        float tcz = (float) Math.pow((( endColor & 0xff) / 255f), 2.2);

        // At fraction 0 each channel returns to its start value, and at 1 to its end value, after
        // the round trip through the two powers and rounding.
        float flx = frx + (tcx - frx) * fraction;
        float flz = frz + (tcz - frz) * fraction;
        float fly = fry + (tcy - fry) * fraction;

        float r = (float) Math.pow(flx, 0.45454545454545453) * 255f;
        float g = (float) Math.pow(fly, 0.45454545454545453) * 255f;

        // Alpha skips the power step, so fading from 0 to 255 at 0.5 gives 128 (127.5 rounded).
        float a = (frw + (tcw - frw) * fraction) * 255f;
        float b = (float) Math.pow(flz, 0.45454545454545453) * 255f;

        // Reassembles the channels as ARGB from the rounded values.
        return Math.round(b) | Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8;
    }

}
