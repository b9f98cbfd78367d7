// Stand-in for the billing helper's result under its readable name, which no package here serves (the same as com.b.a.k).
package com.billing.util;

public class Result extends com.b.a.k {
    public Result(int response, String message) {
        super(response, message);
    }

    public boolean isFailure() {
        return b();
    }
}
