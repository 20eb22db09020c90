/*
 * Keeps a reference to its owning ContextualCallable and adds no methods of its own.
 */
package unnamed;

/** The default resolver of a ContextualCallable. */
public class DefaultResolver implements Resolver {
    public final ContextualCallable owner;

    public DefaultResolver(ContextualCallable owner) {
        this.owner = owner;
    }
}
