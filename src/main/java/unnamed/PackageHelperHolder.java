/*
 * Keeps one PackageHelper for the whole process. The static getPackageHelper goes through INSTANCE
 * to the synchronized method, which builds the helper on the first call and returns that same
 * helper on every later call.
 */
package unnamed;

import android.content.Context;

/**
 * Holds one lazily created PackageHelper shared by all callers.
 */
public final class PackageHelperHolder {
    public static PackageHelperHolder INSTANCE = new PackageHelperHolder();
    public PackageHelper packageHelper = null;

    public static PackageHelper getPackageHelper(Context context)
    {
        return INSTANCE.getOrCreatePackageHelper(context);
    }

    /**
     * Synchronized so concurrent first calls create only one helper.
     */
    public final synchronized PackageHelper getOrCreatePackageHelper(Context context)
    {
        // Only the first call's context is used; later calls return the stored helper and ignore
        // the context they pass in.
        if( packageHelper == null )
        {
            // Prefers the application context so the shared helper does not hold on to a
            // short-lived activity.
            if( context.getApplicationContext() != null ) {
                context  = context.getApplicationContext();
            }

            packageHelper = new PackageHelper(context);
        }
        return packageHelper;
    }
}
