/*
 * Callable whose call just returns createResolver, so the resolver is built on whichever thread
 * runs it; the given Resolver is kept inside a Builder along with a context slot.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Resolves a Resolver when called: subclasses choose it from the settings here (the default one,
 * one with a limit, or one built with this callable's context); the given resolver is the
 * builder's.
 */
public abstract class ContextualCallable implements Callable<Resolver> {
    /** Builds the configured resolver in a context. */
    public static class Builder {
        public Object context;
        public final Resolver resolver;

        public Builder(Resolver resolver) {
            this.resolver = resolver;
        }

        public Builder setContext(Object context) {
            this.context = context;
            return this;
        }

        public Resolver build() {
            return resolver;
        }
    }

    public final Builder builder;
    public boolean useDefault;
    public boolean hasLimit;
    public int limit;
    public Object context;

    /**
     * Wraps the resolver in a new Builder; the callable's own context field starts null and
     * getContext returns it unchanged.
     */
    public ContextualCallable(Resolver resolver) {
        this.builder = new Builder(resolver);
    }

    public abstract Resolver createResolver();

    public Object getContext() {
        return context;
    }

    @Override
    public Resolver call() {
        return createResolver();
    }
}
