package unnamed;

/**
 * Data of the nebula order update sent after a payment. Callers only check that the call
 * succeeded, so no fields are mapped.
 */
public class UpdateOrderResponse {
}
