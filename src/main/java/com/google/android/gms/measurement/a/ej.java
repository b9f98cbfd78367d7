package com.google.android.gms.measurement.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable record whose public fields are written under ids 2 to 12; ek reads them back by the same
 * ids.
 */
public final class ej extends com.google.android.gms.common.internal.a.a_2 {

    public static final Parcelable.Creator<ej> CREATOR = new ek();

    public String a;

    public String b;

    public dy c_3;

    public long d;

    public boolean e;

    public String f;

    public e g;

    public long h;

    public e i;

    public long j;

    public e k;

    ej(String appId, String origin, dy condition,
        long creationTime, boolean active, String triggerEventName,
        e triggerEvent, long delay, e timedOutEvent,
        long timeToLive, e expiredEvent) {
        this.a = appId;
        this.b = origin;
        this.c_3 = condition;
        this.d = creationTime;
        this.e = active;
        this.f = triggerEventName;
        this.g = triggerEvent;
        this.h = delay;
        this.i = timedOutEvent;
        this.j = timeToLive;
        this.k = expiredEvent;

    }

    // Copies every field of the given instance.
    ej(ej other) {
        android.support.constraint.a.c.a(other);
        a = other.a;
        b = other.b;
        // Shallow copy: c_3, g, i and k are the same object references as in other, so changes
        // made through those objects are seen by both instances.
        c_3 = other.c_3;
        d = other.d;
        e = other.e;
        f = other.f;
        g = other.g;
        h = other.h;
        i = other.i;
        j = other.j;
        k = other.k;

    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = android.support.constraint.a.a_2.a(parcel);
        android.support.constraint.a.a_2.a(parcel, 2, a, false);
        android.support.constraint.a.a_2.a(parcel, 3, b, false);
        // Object fields pass the caller's flags on to their own writing; the strings and
        // primitives do not take them.
        android.support.constraint.a.a_2.a(parcel, 4, c_3, flags, false);
        android.support.constraint.a.a_2.a(parcel, 5, d);
        android.support.constraint.a.a_2.a(parcel, 6, e);
        android.support.constraint.a.a_2.a(parcel, 7, f, false);
        android.support.constraint.a.a_2.a(parcel, 8, g, flags, false);
        android.support.constraint.a.a_2.a(parcel, 9, h);
        android.support.constraint.a.a_2.a(parcel, 10, i, flags, false);
        android.support.constraint.a.a_2.a(parcel, 11, j);
        android.support.constraint.a.a_2.a(parcel, 12, k, flags, false);
        android.support.constraint.a.a_2.a(parcel, start);
    }

}
