/*
 * Callbacks for a received bundle, a status change with its cause and policy flag, and a
 * ConnectionResult.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import android.os.Bundle;

public interface ConnectionCallbacks2 {
  void onBundleReceived(Bundle connectionHint);

  void onStatusChanged(int cause, boolean viaPolicy);

  void onResultReceived(ConnectionResult result);
}
