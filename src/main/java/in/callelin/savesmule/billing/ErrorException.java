/*
 * Carries a BillingResult as a checked exception, using the result's message as the exception
 * message and chaining any source exception as the cause. The constructors that take a response
 * and message build the BillingResult first.
 */
package in.callelin.savesmule.billing;

public class ErrorException extends Exception {
    BillingResult code;


    public ErrorException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public ErrorException(int response, String message, Exception source) {
        this(new BillingResult(response, message), source);
    }

    public ErrorException(BillingResult code) {
        this(code, null);
    }

    public ErrorException(BillingResult code, Exception source) {
        super(code.getMessage(), source);
        this.code = code;
    }

    public BillingResult getCode() {
        return code;
    }

}
