package unnamed;

/** The hook a SingletonHolder keeps; the default one changes nothing. */
public class Hook {
    public static Hook createDefault() {
        return new Hook();
    }
}
