package unnamed;

/** Base of the configuration value types (EmptyConfig has no values of its own). */
public class StringExt {
}
