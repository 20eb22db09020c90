package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.priralor.android.onboarding.FeatureShowcaseView;

import java.util.LinkedList;
import java.util.Queue;

/**
 * <p>
 * Shows a sequence of {@link FeatureShowcaseView}s one after another.
 * </p>
 * <p>
 * Use {@link #setConfig(ShowcaseConfig)} to setup the configuration of the sequence.
 * Use {@link #enablePersistence(String)} to continue the sequence from the last shown step.
 * Use {@link #resume()} to start the sequence.
 * </p>
 * Customisations (such as font sizes, placement, etc) are supplied by the {@link ShowcaseConfig}
 * parameter.
 */

public class TourManager implements DismissListener {
    /**
     * The listener for each shown sequence step.
     */
    public interface OnStepChangeListener {
        /**
         * Called when a showcase of the sequence has been shown
         *
         * @param showcase showcase shown
         * @param counter  index of the current step
         */
        void onStepChanged(FeatureShowcaseView showcase, int counter);
    }
    /**
     * The listener for each completed sequence step.
     */
    public interface OnStepListener {
        /**
         * Called when the user has dismissed a showcase of the sequence
         *
         * @param showcase showcase dismissed
         * @param counter  index of the current step
         */
        void onStepShown(FeatureShowcaseView showcase, int counter);
    }
    /**
     * Zero-based index of the step on screen; when persistence is on, the index is also saved as
     * the resume point after each user dismissal.
     */
    public int stepIndex;
    public Activity activity;
    public Queue<FeatureShowcaseView> queue;
    public ShowcaseStatusStore sequenceStore;
    public OnStepChangeListener showListener;
    public OnStepListener dismissListener;
    public ShowcaseConfig config;
    /**
     * Set only by enablePersistence, so it really means "a status store exists" rather than "the
     * sequence has begun"; resume and showNext use it to decide whether to read or reset the
     * store.
     */
    public boolean started;

    public TourManager(Activity activity) {
        started = false;
        stepIndex = 0;
        showListener = null;
        dismissListener = null;
        this.activity = activity;
        queue = new LinkedList<>();
    }

    public TourManager(Activity activity, String sequenceId) {
        this(activity);
        enablePersistence(sequenceId);
    }

    @Override
    public void onDetached(FeatureShowcaseView showcaseView, boolean userInitiated) {
        showcaseView.setDetachedListener(null);
        // Only a user dismissal moves the sequence on; a detach that the user did not cause leaves
        // the index and the stored status alone.
        if (userInitiated) {
            if (dismissListener != null)
                dismissListener.onStepShown(showcaseView, stepIndex);
            stepIndex++;
            if (sequenceStore != null)
                sequenceStore.setStatus(stepIndex);
            showNext();
        }
    }

    /**
     * Builds one showcase and adds it to the end of the queue. Null or empty button text becomes
     * "", and the config is applied only if one was set before this call.
     */
    public final TourManager addStep
            (View richTarget,
             String titleText,
             String helpText,
             String skipButton,
             ShowcaseButtonListener listenerSkip,
             String dismissButton,
             ShowcaseButtonListener listenerDismiss,
             String actionButton,
             ShowcaseButtonListener listenerAction) {

        FeatureShowcaseView showcase = new FeatureShowcaseView.Builder(activity)
                .setTarget(richTarget)
                .setTitleText(titleText)
                .setContentText(helpText)
                .setSkipText(TextUtils.isEmpty(skipButton) ? "" : skipButton)
                .setDismissText(TextUtils.isEmpty(dismissButton) ? "" : dismissButton)
                .setActionText(TextUtils.isEmpty(actionButton) ? "" : actionButton)
                .setSkipListener(listenerSkip)
                .setDismissListener(listenerDismiss)
                .setActionListener(listenerAction)
                .build();

        if (config != null)
            showcase.setConfig(config);
        queue.add(showcase);
        return this;
    }

    /**
     * Add a showcase step to the sequence
     *
     * @param richTarget a target view
     * @param titleText title for the showcase view
     * @param helpText description for the showcase view
     * @param dismissButton the text for the action button
     * @param listenerDismiss the click listener for the action button
     * @return the current sequence instance
     */
    public TourManager addSimpleStep(View richTarget, String titleText, String helpText,
                               String dismissButton, ShowcaseButtonListener listenerDismiss) {
        // The single button passed in here fills the action slot, not the dismiss slot.
        return addStep(richTarget, titleText, helpText, null, null, null, null, dismissButton, listenerDismiss);
    }

    /**
     * Add a showcase step to the sequence
     *
     * @param richTarget a target view
     * @param titleText title for the showcase view
     * @param helpText description for the showcase view
     * @param skipButton the text for the skip sequence button
     * @param listenerSkip the click listener for the skip sequence button
     * @param dismissButton the text for the clear showcase button
     * @param listenerDismiss the click listener for the clear showcase button
     * @return the current sequence instance
     */
    public TourManager addStepWithAction(View richTarget, String titleText, String helpText,
                                         String skipButton, ShowcaseButtonListener listenerSkip,
                                         String dismissButton, ShowcaseButtonListener listenerDismiss) {
        return addStep(richTarget, titleText, helpText, skipButton, listenerSkip, dismissButton, listenerDismiss, null, null);
    }

    /**
     * Empties the queue but leaves stepIndex and the stored status unchanged.
     */
    public void clearQueue() {
        while (queue.size() != 0)
            queue.remove();
    }

    /**
     * Has the sequence finished
     *
     * @return true if the sequence has finished, false otherwise
     */
    public boolean isFinished() {
        // Needs persistence enabled, because sequenceStore stays null without it.
        return sequenceStore.getStatus() == ShowcaseStatusStore.STATUS_NONE;
    }

    /**
     * Enable resume from last point of sequence when restarting app
     *
     * @param sequenceId id that represents the sequence
     * @return the current sequence instance
     */
    public TourManager enablePersistence(final String sequenceId) {
        started = true;
        sequenceStore = new ShowcaseStatusStore(activity, sequenceId);
        return this;
    }

    /**
     * Set the sequence configuration
     *
     * @param config showcase configuration
     */
    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /**
     * Pops and shows the head of the queue. Nothing is shown if the queue is empty or the activity
     * is finishing, and with persistence on the store is then reset.
     */
    public final void showNext() {
        if (queue.size() > 0 && !activity.isFinishing()) {
            final FeatureShowcaseView fp = queue.remove();
            fp.setDetachedListener(TourManager.this);
            fp.show(activity);
            if (showListener != null)
                showListener.onStepChanged(fp, stepIndex);
        } else if (started)
            sequenceStore.reset();
    }

    /**
     * Start the sequence
     */
    public void resume() {
        // Skips the steps already dismissed in an earlier run. For example, a stored status of 2
        // drops the first two queued steps and sets stepIndex to 2.
        if (started) {
            // A finished sequence shows nothing, even when steps are queued.
            if (isFinished())
                return;

            final int status = sequenceStore.getStatus();
            stepIndex = status;
            if (status > 0) {
                int counter = 0;
                while (counter < stepIndex) {
                    queue.poll();
                    counter++;
                }
            }
        }

        if (queue.size() > 0)
            showNext();
    }
}
