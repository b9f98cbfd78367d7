// Stand-in for the billing helper's result (obfuscated name k), which no package here serves: a store response code and its text.
package com.b.a;

public class k {
    private final int response;
    private final String message;

    public k(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /** The store answered OK. */
    public boolean a() {
        return response == 0;
    }

    /** The store answered anything but OK. */
    public boolean b() {
        return !a();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}
