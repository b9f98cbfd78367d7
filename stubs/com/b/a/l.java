// Stand-in for the billing helper's inventory (obfuscated name l), which no package here serves: the purchases the store says are owned, by sku.
package com.b.a;

import java.util.HashMap;
import java.util.Map;

public class l {
    private final Map<String, m> purchases = new HashMap<>();

    /** The owned purchase of the sku, or null. */
    public m a(String sku) {
        return purchases.get(sku);
    }

    /** The sku is owned. */
    public boolean b(String sku) {
        return purchases.containsKey(sku);
    }

    /** Reads the store's list of owned purchases (JSON texts) into this inventory. */
    public void addAll(Iterable<String> purchaseData) throws org.json.JSONException {
        for (String json : purchaseData) {
            m purchase = new m(json);
            purchases.put(purchase.a(), purchase);
        }
    }
}
