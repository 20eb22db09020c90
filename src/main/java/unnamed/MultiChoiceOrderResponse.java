package unnamed;

/**
 * Data of a processed MultiChoice (DStv/GOtv) nebula order. No caller reads it yet, so no fields
 * are mapped.
 */
public class MultiChoiceOrderResponse {
}
