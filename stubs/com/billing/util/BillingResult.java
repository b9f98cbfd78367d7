// Stand-in for the billing helper's result of a consume, which no package here serves (the same as com.b.a.k).
package com.billing.util;

public class BillingResult extends Result {
    public BillingResult(int response, String message) {
        super(response, message);
    }

    public boolean isSuccess() {
        return a();
    }
}
