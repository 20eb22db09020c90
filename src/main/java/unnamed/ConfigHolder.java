/*
 * Plain mutable holder of four strings, all set together by the constructor; nothing here checks
 * or copies them.
 */
package unnamed;

/** The extra values an ExtendedCrittercismConfig adds: name, the blacklist entry, value and tag. */
public class ConfigHolder {
    public String name;
    public String entry;
    public String value;
    public String tag;

    public ConfigHolder(String name, String entry, String value, String tag) {
        this.name = name;
        this.entry = entry;
        this.value = value;
        this.tag = tag;
    }
}
