/*
 * Connects to the in-app billing service. On connect it stores the billing interface on the
 * dashboard, builds a bundle that lists every product SKU in lower case under ITEM_ID_LIST, and
 * hands it to startPurchase. On disconnect it clears billingService.
 */
package com.lantafen.games.tunk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

final class ItemIdServiceConnection implements ServiceConnection {
    private Dashboard.BillingBindTask dashboard;

    ItemIdServiceConnection(Dashboard.BillingBindTask holder) {
        this.dashboard = holder;
    }

	@Override
	public void onServiceConnected(ComponentName name, IBinder iBinder) {
		// billingService is set before startPurchase below runs.
		dashboard.dashboard.billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(iBinder);//stub interface
		ArrayList<String> str=new ArrayList<String>();
        // Each SKU is lower-cased, for example "Chips_A" becomes "chips_a".
        for (int i=0;i< dashboard.dashboard.productSkus.length;i++)str.add(dashboard.dashboard.productSkus[i].toLowerCase());
        Bundle result = new Bundle();
        result.putStringArrayList("ITEM_ID_LIST", str);
        dashboard.dashboard.startPurchase(result);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		dashboard.dashboard.billingService = null;
	}
};
