package com.google.android.gms.measurement.a;

import android.text.TextUtils;

final class ee {
    
    private final at a;
    private final String b;
    
    private long h;
    private long i;
    private String c_3;
    private String d;
    private String s;
    private long k;
    private String e;
    private long m;
    private String f;
    private String j;
    // Set whenever a stored value changes.
    private boolean A;
    private long B;
    private boolean o;
    /**
     * Index advanced by s() and set by f(long); after each s() it lies in 0..2147483647.
     */
    private long g;
    private String z;
    private long n;
    private long C;
    private long t;
    private long u;
    private long v;
    private long w;
    private long y;
    private long x;
    private boolean q_2;
    private long p;
    private String l;
    private boolean r;
    
    /**
     * Both arguments go through c.a before being stored; appId is kept for b() and for the
     * overflow log in s().
     */
    ee(at measurementService, String appId) {
        android.support.constraint.a.c.a(measurementService);
        android.support.constraint.a.c.a(appId);
        this.a = measurementService;
        this.b = appId;
        this.a.p().c();
    }

    // Returns the stored value and clears it.
    public final String A() {
        // Clears through h(null) rather than assigning z directly, so the clear goes through the
        // same change tracking as any other write.
        a.p().c();
        final String identifier = z;
        h(null);
        return identifier;
    }
    
    public final long B() {
        a.p().c();
        return p;
    }
    
    public final boolean C() {
        a.p().c();
        return q_2;
    }
    
    public final boolean D() {
        a.p().c();
        return this.r;
    }
    
    /**
     * Clears the change flag; any setter called after this can set it again.
     */
    public final void a() {
        a.p().c();
        A = false;
    }
    
    public final void a(long time) {
        a.p().c();
        // Using |= means one real change keeps A set until a() clears it; writing an equal value
        // leaves A as it was.
        A |= h != time;
        h = time;
    }
    
    public final void a(String id) {
        a.p().c();
        A |= !eb.c(c_3, id);
        c_3 = id;
    }
    
    public final void a(boolean enabled) {
        a.p().c();
        A |= this.o != enabled;
        this.o = enabled;
    }
    
    public final String b() {
        a.p().c();
        return b;
    }
    
    public final void b(long endTime) {
        a.p().c();
        this.A |= this.i != endTime;
        this.i = endTime;
    }
    
    public final void b(String gmpAppId) {
        a.p().c();
        // Empty input is stored as null, so "" and null are held as the same value.
        gmpAppId = TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        A |= !eb.c(this.d, gmpAppId);
        this.d = gmpAppId;
    }
    
    public final void b(boolean consentGranted) {
        a.p().c();
        A = this.q_2 != consentGranted;
        this.q_2 = consentGranted;
    }

    public final String c() {
        a.p().c();
        return this.c_3;
    }
    
    public final void c(String deviceModel) {
        a.p().c();
        // As in b(String), empty input becomes null before it is compared and stored.
        deviceModel = TextUtils.isEmpty(deviceModel) ? null : deviceModel;
        A |= !eb.c(this.s, deviceModel);
        this.s = deviceModel;
    }
    
    public final void c(boolean limitedTracking) {
        a.p().c();
        A = this.r != limitedTracking;
        this.r = limitedTracking;
    }
    
    public final void c(long lastLaunch) {
        a.p().c();
        A |= this.k != lastLaunch;
        this.k = lastLaunch;
    }
    
    public final String d() {
        a.p().c();
        return d;
    }
    
    public final void d(String appVersion) {
        a.p().c();
        A |= !eb.c(this.e, appVersion);
        this.e = appVersion;
    }
    
    public final void d(long offset) {
        a.p().c();
        A |= this.m != offset;
        this.m = offset;
    }
    
    public final String e() {
        a.p().c();
        return s;
    }
    
    public final void e(String packageName) {
        a.p().c();
        A |= !eb.c(this.f, packageName);
        this.f = packageName;
    }
    
    public final void e(long firstLaunch) {
        a.p().c();
        A |= this.n != firstLaunch;
        this.n = firstLaunch;
    }
    
    public final String f() {
        a.p().c();
        return e;
    }
    
    public final void f(String installerPackage) {
        a.p().c();
        A |= !eb.c(this.j, installerPackage);
        this.j = installerPackage;
    }
    
    public final void f(long value) {
        // Only non-negative values pass this condition; s() later keeps the stored index within
        // 0..2147483647.
        android.support.constraint.a.c.b(value >= 0L);
        a.p().c();
        A |= this.g != value;
        this.g = value;
    }
    
    public final String g() {
        a.p().c();
        return f;
    }
    
    public final void g(String adId) {
        a.p().c();
        A |= !eb.c(this.l, adId);
        this.l = adId;
    }
    
    public final void g(long firstOpenTime) {
        a.p().c();
        A |= this.B != firstOpenTime;
        this.B = firstOpenTime;
    }
    
    public final long h() {
        a.p().c();
        return h;
    }
    
    public final void h(String token) {
        a.p().c();
        A |= !eb.c(z, token);
        z = token;
    }
    
    public final void h(long timestamp) {
        a.p().c();
        A |= C != timestamp;
        C = timestamp;
    }
    
    public final long i() {
        a.p().c();
        return i;
    }
    
    public final void i(long sessionCount) {
        a.p().c();
        A |= this.t != sessionCount;
        this.t = sessionCount;
    }
    
    public final String j() {
        a.p().c();
        return j;
    }

    public final void j(long eventCount) {
        a.p().c();
        A |= this.u != eventCount;
        this.u = eventCount;
    }
    
    public final long k() {
        a.p().c();
        return k;
    }
    
    public final void k(long errorCount) {
        a.p().c();
        A |= this.v != errorCount;
        this.v = errorCount;
    }
    
    public final String l() {
        a.p().c();
        return l;
    }
    
    public final void l(long pageViewCount) {
        a.p().c();
        A |= this.w != pageViewCount;
        this.w = pageViewCount;
    }
    
    public final long m() {
        a.p().c();
        return m;
    }
    
    public final void m(long sampleCount) {
        a.p().c();
        A |= this.y != sampleCount;
        this.y = sampleCount;
    }

    public final long n() {
        a.p().c();
        return n;
    }
    
    public final void n(long lastCountedTime) {
        a.p().c();
        A |= this.x != lastCountedTime;
        this.x = lastCountedTime;
    }
    
    public final boolean o() {
        a.p().c();
        return o;
    }
    
    public final void o(long deferredDeepLinkTime) {
        a.p().c();
        A |= this.p != deferredDeepLinkTime;
        this.p = deferredDeepLinkTime;
    }
    
    public final long p() {
        a.p().c();
        return g;
    }
    
    public final long q() {
        a.p().c();
        return B;
    }
    
    public final long r() {
        a.p().c();
        return C;
    }
    
    /**
     * Advances the stored index by one and always sets A. From 2147483647 the next value,
     * 2147483648, is over the limit, so it is logged and the index restarts at 0.
     */
    public final void s() {
        a.p().c();
        // Computed as a long so the step past 2147483647 can be caught before it is stored.
        long bundleIndex = this.g + 1;
        if (bundleIndex > 2147483647L) {
            a.q().h().a("Bundle index overflow. appId", q.a(b));
            bundleIndex = 0L;
        }
        A = true;
        this.g = bundleIndex;
    }
    
    public final long t() {
        a.p().c();
        return t;
    }
    
    public final long u() {
        a.p().c();
        return u;
    }
    
    public final long v() {
        a.p().c();
        return v;
    }
    
    public final long w() {
        a.p().c();
        return w;
    }
    
    public final long x() {
        a.p().c();
        return y;
    }
    
    public final long y() {
        a.p().c();
        return x;
    }
    
    public final String z() {
        a.p().c();
        return z;
    }
    
}
