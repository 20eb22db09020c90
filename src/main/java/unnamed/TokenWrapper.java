/*
 * Immutable wrapper around a token string, with a static accessor returning it.
 */
package unnamed;

public final class TokenWrapper
{
    public final String token;
    public TokenWrapper(String value) { token=value; }
    public static String getToken(TokenWrapper wrapper) { return wrapper.token; }
}
