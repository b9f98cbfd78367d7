package com.google.android.gms.d.f;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.firebase.b_2;

public final class ft extends dq {
    private Context a;
    @SuppressLint("StaticFieldLeak")
    private static ft b = new ft();
    private fo c_4 = fo.a();


    private ft() {
        this.a = b_2.c().a();
        g();
    }

    public static ft a() {
        return b;
    }

    public static Context c() {
        return b_2.c().a();
    }

    public final fo b() {
        return this.c_4;
    }

    /** On state 1, replaces the session store and broadcasts "SessionIdUpdate". */
    @Override
    public final void b(int i) {
        super.b(i);
        if (i == 1) {
            this.c_4 = fo.a();
            android.content.Intent intent = new android.content.Intent("SessionIdUpdate");
            android.support.v4.content.c.a(this.a).a(intent);
        }
    }
}
