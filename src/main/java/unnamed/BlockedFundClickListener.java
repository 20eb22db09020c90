/*
 * Callback notified with the BlockedFund a user clicked on.
 */
package unnamed;

import com.priralor.android.api.response.BlockedFund;

public interface BlockedFundClickListener {
    void onFundClicked(BlockedFund blockedFund);
}
