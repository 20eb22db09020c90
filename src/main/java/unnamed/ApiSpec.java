/*
 * Holds only a marker subtype of the account-connecting client interface and adds no methods.
 */
package unnamed;

/** The API client type the task calls run on. */
public final class ApiSpec {
    public interface Client extends ApiDescriptor.Client {
    }
}
