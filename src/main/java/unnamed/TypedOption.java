/*
 * Holds a typed value, with static factories that build an IntegerFlag, LongSetting, BooleanFlag
 * or StringPreferenceKey from a key and a value.
 */
package unnamed;

public class TypedOption<T> {

    public TypedOption(String key, T value) {
        this.value = value;
    }

    public static TypedOption<Integer> ofInt(String key, Integer value) {
        return new IntegerFlag(key, value);
    }

    public static TypedOption<Long> ofLong(String key, Long value) {
        return new LongSetting(key, value);
    }

    /**
     * The primitive boolean is autoboxed to Boolean for the generic value.
     */
    public static TypedOption<Boolean> ofBoolean(String key, boolean value) {
        return new BooleanFlag(key, value);
    }

    public static TypedOption<String> ofString(String key, String value) {
        return new StringPreferenceKey(key, value);
    }

    public T value;
}
