package unnamed;

/**
 * Holds a single string value with a plain getter and setter.
 */
public class ReferralInfoViewModel {

    public String value;

    /**
     *
     * @return
     * The value
     */
    public String getValue() {
        return value;
    }

    /**
     *
     * @param value
     * The value
     */
    public void setValue(String value) {
        this.value = value;
    }

}
