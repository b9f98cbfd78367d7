/*
 * Callback that receives a result and an inventory. When result.b() is true, it alerts that the
 * inventory query failed. Otherwise, it walks store.skus in order.
 */
package com.lantafen.games.tunk;

final class StoreInventoryListener implements com.b.a.d.e {

    private Store store;

    StoreInventoryListener(Store s) {
        this.store = s;
    }

    @Override
    public final void a(com.b.a.k result, com.b.a.l inventory) {
        try {
            if (result.b()) {
                store.showAlert(store.getResources().getString(R.string.Failed_to_query_inventory) + ": " + result, "Alert");
                return;
            }
            for (int i = 0; i < store.skus.length; i++) {
                String sku = store.skus[i];
                com.lantafen.games.DebugLog.log(">>>>>>  sku = " + sku);
                // The first sku for which inventory.b returns true has inventory.a(sku) passed to
                // billingHelper.a with setupListener. The loop then stops, so each call handles at
                // most one sku.
                if (inventory.b(sku)) {
                    store.billingHelper.a(inventory.a(sku), store.setupListener);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
