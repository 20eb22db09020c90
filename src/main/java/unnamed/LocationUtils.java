/*
 * Holds the last position string in a static volatile field, so every thread reads the newest
 * value.
 */
package unnamed;

/**
 * The device's last known position, sent with every API request.
 */
public final class LocationUtils {
    /** "lat,long", or null while no position is known. */
    public static volatile String location;

    public static String getLocation() {
        return location;
    }
}
