/*
 * Purchase callback. When result.b() is true, it shows the purchase-failed message. Otherwise,
 * when result.a() is true, each sku that equals purchase.a() (ignoring case) makes
 * store.beginPurchase run with that sku's index.
 */
package com.lantafen.games.tunk;

final class StorePurchaseListener implements com.b.a.d.c {

    private Store store;

    StorePurchaseListener(Store s) {
        this.store = s;
    }

    @Override
    public final void a(com.b.a.k result, com.b.a.m purchase) {
        if (result.b()) {
            store.showPurchaseFailed(store.getResources().getString(R.string.There_is_some_problem_purchasing_this_pack));
        } else if (result.a()) {

            for (int i = 0; i < store.skus.length; i++) {
                if (purchase.a().equalsIgnoreCase(store.skus[i])) {
                    store.beginPurchase(i);
                    // Every matched index except 4 also passes the purchase to billingHelper.a
                    // with setupListener. Exceptions from that call are printed.
                    if (i != 4) {
                        try {
                            store.billingHelper.a(purchase, store.setupListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
