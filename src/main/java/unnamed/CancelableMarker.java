package unnamed;

/**
 * Marker interface: it declares no members beyond those of ReflectMarker.
 */
public interface CancelableMarker extends ReflectMarker {}
