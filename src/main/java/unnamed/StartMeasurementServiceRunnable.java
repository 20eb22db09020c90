/*
 * Makes sure the measurement utilities are initialized. It then gives the host's helper a
 * component name that points at the AppMeasurementService class in the helper's own context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class StartMeasurementServiceRunnable implements Runnable {
  public ServiceHost service;

  public StartMeasurementServiceRunnable(ServiceHost host) {
    this.service = host;
  }

  @Override
  public final void run() {
    MeasurementHelper helper = this.service.helper;
    Context context = this.service.helper.getContext();
    MeasurementUtils.ensureInitialized();
    MeasurementHelper.handleServiceComponent(helper, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
  }
}
