// Stand-in for the billing helper's listener types (obfuscated name d), which no package here serves: what the helper calls back when a step has finished.
package com.b.a;

import com.billing.util.BillingHelper;

public final class d {
    private d() {
    }

    /** A consume has finished. */
    public interface a_2 extends BillingHelper.ConsumeListener {
    }

    /** A purchase has finished: the purchase is null unless the result is OK. */
    public interface c extends BillingHelper.PurchaseListener {
    }

    /** The setup (binding the store's billing service) has finished. */
    public interface d_2 {
        void a(k result);
    }

    /** The query of owned purchases has finished. */
    public interface e extends BillingHelper.InventoryListener {
    }
}
