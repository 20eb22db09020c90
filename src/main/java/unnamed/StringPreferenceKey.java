/*
 * TypedOption fixed to String values, passing name and value straight up.
 */
package unnamed;

public final class StringPreferenceKey extends TypedOption<String> {

  public StringPreferenceKey(String name, String value) {
    super(name, value);
  }
}
