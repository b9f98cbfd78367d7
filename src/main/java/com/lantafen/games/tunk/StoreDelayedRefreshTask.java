package com.lantafen.games.tunk;

final class StoreDelayedRefreshTask implements Runnable {

    private Store store;

    StoreDelayedRefreshTask(Store s) {
        this.store = s;
    }

    @Override
    public final void run() {
        if (store.progressDialog != null && store.progressDialog.isShowing()) {
            store.progressDialog.dismiss();
        }
        store.finishPurchase(store.selectedPack);
    }

}
