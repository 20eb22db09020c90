package unnamed;

public final class PowerOfTwoUtil {

    /**
     * Rounds the value up to a power of two.
     *
     * @param value
     *            the value to round up
     * @return the next power of two
     */
    public static int nextPowerOfTwo(int value) {
        // Example: 5 gives 5-1=4, 29 leading zeros, 1<<3=8; an exact power like 8 stays 8. For 0
        // or 1 the shift is 32, which Java masks to 0, giving 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
