/*
 * Checked exception carrying a message and an optional cause; the one-argument form passes a null
 * cause.
 */
package unnamed;

public final class ConfigurationException extends Exception {
    public static final long serialVersionUID = 4511293437269420307L;

    public ConfigurationException(String message) {
        this(message, null);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
