/*
 * Setup callback that shows an alert when result.a() is false. It then still calls billingHelper.a
 * with inventoryListener. If that call throws, the same alert appears without the result text.
 */
package com.lantafen.games.tunk;

final class StoreSetupListener implements com.b.a.d.d_2 {

    private Store store;

    StoreSetupListener(Store s) {
        this.store = s;
    }

    @Override
    public final void a(com.b.a.k result) {
        if (!result.a()) {
            store.showAlert(store.getResources().getString(R.string.Problem_setting_up_inapp_billing) + ": " + result, "Alert!");
        }
        // This call runs even after the alert above, because the failure branch does not return.
        try {
            store.billingHelper.a(store.inventoryListener);
        } catch (Exception e) {
            store.showAlert(store.getResources().getString(R.string.Problem_setting_up_inapp_billing), "Alert!");
        }
    }

}
