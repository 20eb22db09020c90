package unnamed;

/** Kotlin's KMappedMarker (kotlin-stdlib) under the name CancelableMarker extends. */
public interface ReflectMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
