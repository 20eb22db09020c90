package unnamed;

/**
 * Data of the smart card details lookup. No caller reads it yet, so no fields are mapped.
 */
public class SmartCardData {
}
