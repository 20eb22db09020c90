package unnamed;

import com.priralor.android.onboarding.FeatureShowcaseView;

/**
 * Told when a showcase step leaves the screen.
 */
public interface DismissListener {
    /**
     * @param userInitiated true when one of the step's buttons closed it
     */
    void onDetached(FeatureShowcaseView showcaseView, boolean userInitiated);
}
