/*
 * Service connection for the store. On connect, it wraps the binder into store.logger, lower-cases
 * every sku into an ITEM_ID_LIST bundle, and asks the store to load sku details with that bundle.
 * On disconnect, it clears logger.
 */
package com.lantafen.games.tunk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

final class StoreServiceConnection implements ServiceConnection {

    private Store.BillingBindTask bindTask;

    StoreServiceConnection(Store.BillingBindTask task) {
        this.bindTask = task;
    }


    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        bindTask.store.logger = com.a.a.a.a_2.a_3.a(binder);
        ArrayList<String> skuList = new ArrayList<String>();
        for (int i = 0; i < bindTask.store.skus.length; i++) {
            skuList.add(bindTask.store.skus[i].toLowerCase());
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ITEM_ID_LIST", skuList);
        bindTask.store.loadSkuDetails(bundle);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        com.lantafen.games.DebugLog.log(">>>>>>SKU onServiceDisconnected");
        // After this, any code that reads store.logger finds null until the service connects
        // again.
        bindTask.store.logger = null;
    }
}
