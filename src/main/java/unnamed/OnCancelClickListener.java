/*
 * Receives the tapped row's position together with its Subscription.
 */
package unnamed;

/**
 * Called when the cancel button of an auto-renewal row is tapped.
 */
public interface OnCancelClickListener {
    void onCancelClick(int position, Subscription item);
}
