package com.google.android.gms.measurement.a;

/**
 * The first method returns a boolean for a timestamped event; the second returns nothing.
 */
interface eq {
    boolean a(long timestamp, com.google.android.gms.d.i.q event);

    void a(com.google.android.gms.d.i.t event);

}
