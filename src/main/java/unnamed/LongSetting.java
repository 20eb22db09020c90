package unnamed;

/**
 * A named option holding a long value.
 */
public final class LongSetting extends TypedOption<Long> {

    /**
     * Both the name and the default value are handled by TypedOption.
     */
    public LongSetting(String name, Long val) {
        super(name, val);
    }
}
