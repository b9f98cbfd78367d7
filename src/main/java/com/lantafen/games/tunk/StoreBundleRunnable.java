package com.lantafen.games.tunk;

import android.os.Bundle;

// Asks the bound billing service for the packs' prices and shows them on the buy buttons (UI thread)
final class StoreBundleRunnable implements Runnable {

    private Store store;
    private Bundle bundle;

    StoreBundleRunnable(Store s, Bundle b) {
        this.store = s;
        this.bundle = b;
    }

    @Override
    public final void run() {
        new StoreLoadSkuDetailsTask(store, bundle).run();
    }
}
