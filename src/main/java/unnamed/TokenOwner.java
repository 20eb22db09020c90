/*
 * The static handleToken only forwards to the instance method of the given owner, which must be
 * non-null.
 */
package unnamed;

/** Receives the tokens posted to it (OwnerTokenRunnable). */
public abstract class TokenOwner {
    public abstract void handleToken(Token token);

    public static void handleToken(TokenOwner owner, Token token) {
        owner.handleToken(token);
    }
}
