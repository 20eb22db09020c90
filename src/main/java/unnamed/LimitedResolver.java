/*
 * Only holds its owning ContextualCallable and an int limit, both fixed at construction.
 */
package unnamed;

/** A ContextualCallable's resolver with a limit. */
public class LimitedResolver implements Resolver {
    public final ContextualCallable owner;
    public final int limit;

    public LimitedResolver(ContextualCallable owner, int limit) {
        this.owner = owner;
        this.limit = limit;
    }
}
