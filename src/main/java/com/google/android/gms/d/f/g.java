package com.google.android.gms.d.f;

public final class g extends bf<g, g.a_2> implements cm {
    private static final g zzfq;
    private int zzfh;
    private String zzfo = "";
    private bk<com.google.android.gms.d.f.e> zzfp = cy.d();
    private static volatile cv<g> zzfm;

    public static final class a_2 extends bf.a_2<g, g.a_2> implements cm {
        private a_2() {
            super(g.zzfq);
        }

        a_2(byte marker) {
            this();
        }
    }

    static {
        g instance = new g();
        zzfq = instance;
        bf.a(g.class, instance);
    }

    private g() {

    }


    public static cv<g> a() {
        return (cv) zzfq.a(bf.e.g);
    }

    @Override
    protected final Object a(int i) {
        switch (h.a[i - 1]) {
            case 1:
                return new g();
            case 2:
                return new a_2((byte) 0);
            case 3:
                Object[] objects = new Object[]{"", "", "", com.google.android.gms.d.f.e.class};
                return a(zzfq, "", objects);
            case 4:
                return zzfq;
            case 5:
                // Lazily creates the shared parser with double-checked locking.
                cv<g> parser = zzfm;
                if (parser == null) {
                    synchronized (g.class) {
                        parser = zzfm;
                        if (parser == null) {
                            parser = new bf.b<>(zzfq);
                            zzfm = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

}
