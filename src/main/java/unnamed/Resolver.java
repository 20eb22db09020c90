package unnamed;

/** What a ContextualCallable resolves to. */
public interface Resolver {
}
