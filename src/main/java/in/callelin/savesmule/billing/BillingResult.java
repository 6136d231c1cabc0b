/*
 * Holds a billing response code and its message. ErrorException takes its own message from one of
 * these.
 */
package in.callelin.savesmule.billing;

/**
 * A billing response code with the message that tells of it.
 */
public class BillingResult {
    final int responseCode;
    final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
