/*
 * Closes the store's progress dialog if one shows, then finishes buying the selected pack.
 */
package com.lantafen.games.tunk;

final class StoreFinishPurchaseTask implements Runnable {

    private Store store;

    StoreFinishPurchaseTask(Store s) {
        this.store = s;
    }

    @Override
    public final void run() {
        // The null check avoids a crash when no dialog was ever created.
        if (store.progressDialog != null && store.progressDialog.isShowing()) {
            store.progressDialog.dismiss();
        }
        store.finishPurchase(store.selectedPack);
    }

}
