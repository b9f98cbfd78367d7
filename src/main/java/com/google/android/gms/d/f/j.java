package com.google.android.gms.d.f;

/** Maps the bf.e constants to switch case numbers. */
final class j {
    static final int[] a = new int[bf.e.a().length];

    static {
        try {
            int value = bf.e.d;
            a[3] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            int value = bf.e.e;
            a[4] = 2;
        } catch (NoSuchFieldError noSuchFieldError2) {
        }
        try {
            int value = bf.e.c;
            a[2] = 3;
        } catch (NoSuchFieldError noSuchFieldError3) {
        }
        try {
            int value = bf.e.f;
            a[5] = 4;
        } catch (NoSuchFieldError noSuchFieldError4) {
        }
        try {
            int value = bf.e.g;
            a[6] = 5;
        } catch (NoSuchFieldError noSuchFieldError5) {
        }
        try {
            int value = bf.e.a;
            a[0] = 6;
        } catch (NoSuchFieldError noSuchFieldError6) {
        }
        try {
            int value = bf.e.b;
            a[1] = 7;
        } catch (NoSuchFieldError noSuchFieldError7) {
        }
    }
}
