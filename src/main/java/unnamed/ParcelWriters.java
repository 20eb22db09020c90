package unnamed;

/** ParcelUtils under the name DynamiteLoaderProxy uses. */
public final class ParcelWriters extends ParcelUtils {
}
