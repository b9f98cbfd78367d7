// Stand-in for the billing helper's inventory under its readable name, which no package here serves (the same as com.b.a.l).
package com.billing.util;

public class Inventory extends com.b.a.l {
    public boolean hasPurchase(String sku) {
        return b(sku);
    }

    public com.b.a.m getPurchase(String sku) {
        return a(sku);
    }
}
