// Stand-in for the billing helper's readable inventory listener, which no package here serves: the query of owned purchases has finished.
package com.billing.util.listener;

import com.billing.util.Inventory;
import com.billing.util.Result;

public interface InventoryListener {
    void onInventoryQueried(Result result, Inventory inventory);
}
