/*
 * Sets alpha, translation and scale on each pager page from its position relative to the current
 * page. Position 0 is centred, -1 is one page to the left and 1 is one page to the right.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page change of the landing pager: the current page slides out to the left as usual, while the
 * next one rises in its place from behind, fading in and growing from 75% of its size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();

        if (position < -1) {
            // Off screen to the left
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The current page moving left: the default slide
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // The page moving out to the right, or in from it: it fades, and it is held in place
            // against the pager's slide while it shrinks
            page.setAlpha(1 - position);
            // Cancels the pager's own offset. At position 0.5 on a page 1000px wide, translationX
            // is -500, which keeps the page's centre where the current page's centre is.
            page.setTranslationX(pageWidth * -position);
            // Scale goes from 1 at position 0 down to MIN_SCALE at position 1. At 0.5 it is 0.75 +
            // 0.25 × 0.5 = 0.875, while alpha is 0.5.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else {
            // Off screen to the right
            page.setAlpha(0f);
        }
    }
}
