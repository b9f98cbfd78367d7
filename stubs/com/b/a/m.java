// Stand-in for the billing helper's purchase (obfuscated name m), which no package here serves: one purchase as the store describes it in JSON.
package com.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class m {
    private final String sku;
    private final String token;

    public m(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        this.sku = data.getString("productId");
        this.token = data.getString("purchaseToken");
    }

    /** The sku (product id) bought. */
    public String a() {
        return sku;
    }

    /** The store's token of this purchase, used to consume it. */
    public String getToken() {
        return token;
    }
}
