/*
 * Callback given a result object. Only when result.a() returns false does it show an alert with
 * the consume-error text followed by the result.
 */
package com.lantafen.games.tunk;

final class StoreConsumeListener implements com.b.a.d.a_2 {

    private Store store;

    StoreConsumeListener(Store s) {
        this.store = s;
    }

    @Override
    public final void a(com.b.a.k result) {
        if (!result.a()) {
            store.showAlert(store.getResources().getString(R.string.ErrorConsuming) + ": " + result, "Alert!");
        }
    }

}
