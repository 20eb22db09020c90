/*
 * Picks the resolver: a DefaultResolver when useDefault is set, a LimitedResolver for a positive
 * limit, and otherwise the builder's output with the current context applied.
 */
package unnamed;

public final class ContextualResolverCallable extends ContextualCallable {
    public ContextualResolverCallable(Resolver resolver) {
        super(resolver);
    }

    @Override
    public final Resolver createResolver() {
        boolean useDefault = this.useDefault;
        if (useDefault) {
            return new DefaultResolver(this);
        }
        if (this.hasLimit) {
            int limit = this.limit;
            // A limit of 0 or below, even with hasLimit set, falls through to the builder.
            if (limit > 0) {
                return new LimitedResolver(this, limit);
            }
        }
        if (!useDefault) {
            this.builder.setContext(getContext());
        }
        return this.builder.build();
    }
}
