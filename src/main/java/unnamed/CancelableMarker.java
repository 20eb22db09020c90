package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Marker interface: it declares no members beyond those of KMappedMarker.
 */
public interface CancelableMarker extends KMappedMarker {}
