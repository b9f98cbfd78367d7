package com.google.android.gms.measurement.a;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Parcelable record whose fields are written under ids 2 to 19 and read back by eg; every id here
 * must match its case in eg.
 */
public final class ef extends com.google.android.gms.common.internal.a.a_2 {
    
    public static final Parcelable.Creator<ef> CREATOR = new eg();
    
    public final String a;
    
    public final String b;
    
    public final String c_3;
    
    public final long j;
    
    public final String d;
    
    public final long e;
    
    public final long f;
    
    public final String g;
    
    public final boolean h;
    
    public final boolean i;
    
    public final String k;
    
    public final long l;
    
    public final long m;
    
    public final int n;
    
    public final boolean o;
    
    public final boolean p;
    
    public final boolean q;
    
    public final String r;
    
    // Requires a non-null first argument; an empty second argument is stored as null.
    ef(String appId, String origin, String eventName, long timestamp,
        String source, long startTimestamp, long endTimestamp,
        String medium, boolean isActive, boolean isDebug,
        String term, long minTimestamp, long maxTimestamp,
        int timestampInt, boolean isFirst, boolean isSecond, boolean isThird,
        String content) {
        
        android.support.constraint.a.c.a(appId);
        this.a = appId;
        // An empty origin is stored as null here, unlike in the other constructor.
        this.b = TextUtils.isEmpty(origin) ? null : origin;
        this.c_3 = eventName;
        this.j = timestamp;
        this.d = source;
        this.e = startTimestamp;
        this.f = endTimestamp;
        this.g = medium;
        this.h = isActive;
        this.i = isDebug;
        this.k = term;
        this.l = minTimestamp;
        this.m = maxTimestamp;
        this.n = timestampInt;
        this.o = isFirst;
        this.p = isSecond;
        this.q = isThird;
        this.r = content;
        
    }
    
    /**
     * Used by eg. Stores every argument as given, with no null check on appId and no empty-to-null
     * step for origin. Timestamp comes after isDebug here, not fourth as in the other constructor.
     */
    ef(String appId, String origin, String eventName, String source,
        long startTimestamp,
        long endTimestamp, String medium,
        boolean isActive,
        boolean isDebug,
        long timestamp, String term,
        long minTimestamp,
        long maxTimestamp,
        int timestampInt, boolean isFirst,
        boolean isSecond,
        boolean isThird, String content) {
        
        this.a = appId;
        this.b = origin;
        this.c_3 = eventName;
        this.j = timestamp;
        this.d = source;
        this.e = startTimestamp;
        this.f = endTimestamp;
        this.g = medium;
        this.h = isActive;
        this.i = isDebug;
        this.k = term;
        this.l = minTimestamp;
        this.m = maxTimestamp;
        this.n = timestampInt;
        this.o = isFirst;
        this.p = isSecond;
        this.q = isThird;
        this.r = content;
        
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is handed to the closing call after the last field.
        int header = android.support.constraint.a.a_2.a(parcel);
        android.support.constraint.a.a_2.a(parcel, 2, a, false);
        android.support.constraint.a.a_2.a(parcel, 3, b, false);
        android.support.constraint.a.a_2.a(parcel, 4, c_3, false);
        android.support.constraint.a.a_2.a(parcel, 5, d, false);
        android.support.constraint.a.a_2.a(parcel, 6, e);
        android.support.constraint.a.a_2.a(parcel, 7, f);
        android.support.constraint.a.a_2.a(parcel, 8, g, false);
        android.support.constraint.a.a_2.a(parcel, 9, h);
        android.support.constraint.a.a_2.a(parcel, 10, i);
        // j is written under id 11, between the two booleans, not in declaration order; eg reads
        // id 11 into the timestamp argument.
        android.support.constraint.a.a_2.a(parcel, 11, j);
        android.support.constraint.a.a_2.a(parcel, 12, k, false);
        android.support.constraint.a.a_2.a(parcel, 13, l);
        android.support.constraint.a.a_2.a(parcel, 14, m);
        android.support.constraint.a.a_2.a(parcel, 15, n);
        android.support.constraint.a.a_2.a(parcel, 16, o);
        android.support.constraint.a.a_2.a(parcel, 17, p);
        android.support.constraint.a.a_2.a(parcel, 18, q);
        android.support.constraint.a.a_2.a(parcel, 19, r, false);
        android.support.constraint.a.a_2.a(parcel, header);
    }
    
}
