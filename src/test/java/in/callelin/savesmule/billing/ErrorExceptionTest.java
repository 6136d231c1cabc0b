/*
 * Plain JUnit test of ErrorException. Built from a code and text, it wraps them in a BillingResult
 * and reports that text as its message. Built from a result and a cause, it keeps that same
 * result, takes its message from it and keeps the cause.
 */
package in.callelin.savesmule.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ErrorExceptionTest {

    @Test
    public void takesItsMessageFromTheBillingResult() {
        ErrorException fromCode = new ErrorException(3, "Billing unavailable");
        assertEquals("Billing unavailable", fromCode.getMessage());
        assertEquals("Billing unavailable", fromCode.getCode().getMessage());

        BillingResult result = new BillingResult(7, "Item already owned");
        Exception source = new IllegalStateException();
        ErrorException fromResult = new ErrorException(result, source);
        assertSame(result, fromResult.getCode());
        assertEquals("Item already owned", fromResult.getMessage());
        assertSame(source, fromResult.getCause());
    }
}
