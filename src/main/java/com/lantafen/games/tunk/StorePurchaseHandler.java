/*
 * Handler callback that reacts only to message code 44. It takes arg1 as an index into store.skus
 * and starts a purchase for that sku with request code 10001 and purchaseListener.
 */
package com.lantafen.games.tunk;

import android.os.Handler;
import android.os.Message;

final class StorePurchaseHandler implements Handler.Callback {

    private Store store;

    StorePurchaseHandler(Store s) {
        this.store = s;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Handle purchase message
        if (message.what == 44) {
            int position = message.arg1;
            try {
                if (store.billingHelper != null && store.purchaseListener != null) {
                    // Empty sku strings are skipped. An index outside skus throws, and the catch
                    // prints the exception.
                    if (store.skus[position].length() > 0) {
                        store.billingHelper.a(store, store.skus[position], 10001, store.purchaseListener);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
