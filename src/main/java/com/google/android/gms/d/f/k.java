package com.google.android.gms.d.f;

public final class k extends eq<k> {
    public String a = null;
    public String b = null;
    public String c = null;


    public k() {
        this.n = null;
        this.o_2 = -1;
    }

    @Override
    protected final int a() {
        int size = super.a();
        if (this.a != null) {
            size += en.b(1, this.a);
        }
        if (this.b != null) {
            size += en.b(2, this.b);
        }
        return this.c != null ? size + en.b(3, this.c) : size;
    }

    @Override
    public final ev a(em input) {
        while (true) {
            int tag = input.a();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.a = input.b();
            } else if (tag == 18) {
                this.b = input.b();
            } else if (tag == 26) {
                this.c = input.b();
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void a(en output) throws an.c, eo {
        if (this.a != null) {
            output.a(1, this.a);
        }
        if (this.b != null) {
            output.a(2, this.b);
        }
        if (this.c != null) {
            output.a(3, this.c);
        }
        super.a(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof k)) {
            return false;
        }
        k other = (k) obj;
        if (this.a == null ? other.a != null : !this.a.equals(other.a)) {
            return false;
        }
        if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
            return false;
        }
        if (this.c == null ? other.c != null : !this.c.equals(other.c)) {
            return false;
        }
        if (this.n != null && !this.n.b()) {
            return this.n.equals(other.n);
        }
        if (other.n == null || other.n.b()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int i = 0;
        int base = (((((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode())) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31;
        if (!(this.n == null || this.n.b())) {
            i = this.n.hashCode();
        }
        hashCode = i + base;
        return hashCode;
    }
}
