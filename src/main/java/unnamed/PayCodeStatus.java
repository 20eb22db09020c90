/*
 * Lists the pay code states; each constant keeps its server text in status, so a lowercased status
 * string can be matched against it.
 */
package unnamed;

/**
 * The states a pay code goes through, with the lower-case text the server sends for each in a
 * PayCodeTransaction's status.
 */
public enum PayCodeStatus {
    VERIFIED("verified"),
    UNVERIFIED("unverified"),
    EXPIRED("expired"),
    CANCELLED("cancelled"),
    FAILED("failed");

    public final String status;

    PayCodeStatus(String status) {
        this.status = status;
    }
}
