/*
 * Single-method callback that a showcase step invokes for a button press.
 */
package unnamed;

/**
 * Called when the user presses one of a showcase step's buttons; the step closes afterwards.
 */
public interface ShowcaseButtonListener {
    void onClick();
}
