/*
 * Receives the tapped row's position and its Subscription, as the cancel listener does.
 */
package unnamed;

/**
 * Called when the pay button of an auto-renewal row is tapped.
 */
public interface OnPayClickListener {
    void onPayClick(int position, Subscription item);
}
