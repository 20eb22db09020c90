/*
 * Describes one bind target and the flags to use, and turns that target into the Intent used for
 * binding.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

/** Which service to bind: an action in a package, or a component, and the bind flags. */
public final class ServiceSpec {
    public final String action;
    public final String packageName;
    public final ComponentName componentName;
    public final int bindFlags;

    public ServiceSpec(String action, String packageName, ComponentName componentName, int bindFlags) {
        this.action = action;
        this.packageName = packageName;
        this.componentName = componentName;
        this.bindFlags = bindFlags;
    }

    public Intent toIntent() {
        // A non-null action wins, giving action plus package and ignoring componentName. Only when
        // action is null does the Intent carry just the component.
        return action != null ? new Intent(action).setPackage(packageName) : new Intent().setComponent(componentName);
    }

    public int getBindFlags() {
        return bindFlags;
    }
}
