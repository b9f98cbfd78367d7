// Stand-in for the app store's in-app billing interface (v3), which no package here serves: the calls the app and
// the billing helper make to the bound service. a(...) is getSkuDetails under the name the app calls it by.
package com.play.billing.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** getSkuDetails: RESPONSE_CODE and DETAILS_LIST (JSON texts with productId and price) for ITEM_ID_LIST. */
    Bundle a(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    /** 0 when purchases of the type are supported. */
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /** Buys the sku: RESPONSE_CODE, and INAPP_PURCHASE_DATA (JSON) when it was paid. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** The owned purchases: RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST and INAPP_PURCHASE_DATA_LIST. */
    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    /** Uses up an owned purchase, so it can be bought again: 0, or 8 when nothing owned has the token. */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
