/*
 * INSTANCE is created once, when the class loads, and getInstance returns that same object every
 * time. The public constructor still allows a separate wrapper around another checker.
 */
package unnamed;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** The Play services availability checker a client uses (GoogleApiAvailabilityLight). */
public final class ApiInstance {
    public static final ApiInstance INSTANCE = new ApiInstance(GoogleApiAvailabilityLight.getInstance());

    public final GoogleApiAvailabilityLight availability;

    public ApiInstance(GoogleApiAvailabilityLight availability) {
        this.availability = availability;
    }

    public static ApiInstance getInstance() {
        return INSTANCE;
    }
}
