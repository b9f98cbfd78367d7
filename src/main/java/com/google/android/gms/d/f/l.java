package com.google.android.gms.d.f;

public final class l extends eq<l> {
    public String a = null;
    public String b = null;
    public k c = null;
    private i f = null;
    public Integer d = null;
    public m[] e = m.b();

    public l() {
        this.n = null;
        this.o_2 = -1;
    }

    private l b(em input) {
        m[] entries;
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
                if (this.c == null) {
                    this.c = new k();
                }
                input.a(this.c);
            } else if (tag == 34) {
                this.f = input.a(i.a());
            } else if (tag == 40) {
                int position = input.f();
                try {
                    int value = input.c();
                    if (value < 0 || value > 3) {
                        StringBuilder stringBuilder = new StringBuilder(55);
                        stringBuilder.append(value);
                        stringBuilder.append(" is not a valid enum ApplicationProcessState");
                        throw new IllegalArgumentException(stringBuilder.toString());
                    }
                    this.d = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    // Rewind and keep the unknown value as an unrecognized field.
                    input.e(position);
                    a(input, tag);
                }
            } else if (tag == 50) {
                int count = ex.a(input, 50);
                int length = this.e == null ? 0 : this.e.length;
                entries = new m[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.e, 0, entries, 0, length);
                }
                while (length < entries.length - 1) {
                    entries[length] = new m();
                    input.a(entries[length]);
                    input.a();
                    length++;
                }
                entries[length] = new m();
                input.a(entries[length]);
                this.e = entries;
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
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
        if (this.c != null) {
            size += en.b(3, this.c);
        }
        if (this.f != null) {
            size += an.c(4, this.f);
        }
        if (this.d != null) {
            size += en.b(5, this.d.intValue());
        }
        if (this.e != null && this.e.length > 0) {
            for (int i = 0; i < this.e.length; i++) {
                m entry = this.e[i];
                if (entry != null) {
                    size += en.b(6, entry);
                }
            }
        }
        return size;
    }

    @Override
    public final ev a(em input) {
        return b(input);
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
        if (this.f != null) {
            output.a(this.f);
        }
        if (this.d != null) {
            output.a(5, this.d.intValue());
        }
        if (this.e != null && this.e.length > 0) {
            for (int i = 0; i < this.e.length; i++) {
                m entry = this.e[i];
                if (entry != null) {
                    output.a(6, entry);
                }
            }
        }
        super.a(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof l)) {
            return false;
        }
        l other = (l) obj;
        if (this.a == null ? other.a != null : !this.a.equals(other.a)) {
            return false;
        }
        if (this.b == null ? other.b != null : !this.b.equals(other.b)) {
            return false;
        }
        if (this.c == null ? other.c != null : !this.c.equals(other.c)) {
            return false;
        }
        if (this.f == null ? other.f != null : !this.f.equals(other.f)) {
            return false;
        }
        if (this.d == null ? other.d != null : !this.d.equals(other.d)) {
            return false;
        }
        if (!et.a(this.e, other.e)) {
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
        int base = ((((getClass().getName().hashCode() + 527) * 31) + (this.a == null ? 0 : this.a.hashCode())) * 31) + (this.b == null ? 0 : this.b.hashCode());
        base = (((base * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + (this.f == null ? 0 : this.f.hashCode());
        hashCode = (((((base * 31) + (this.d == null ? 0 : this.d.intValue())) * 31) + et.a(this.e)) * 31) + ((this.n == null || this.n.b()) ? 0 : this.n.hashCode());
        return hashCode;
    }
}
