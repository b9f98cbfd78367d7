/*
 * Reacts to the billing inventory query: a null or successful result is checked against the
 * dashboard's SKU lists, while a failure shows an error on the dashboard.
 */
package com.lantafen.games.tunk;

import com.billing.util.Inventory;
import com.billing.util.Result;
import com.billing.util.listener.InventoryListener;

import utils.PreferenceManager;

// Called when the query for owned items has finished
final class InventoryQueryListener implements InventoryListener {
    private Dashboard dashboard;

    InventoryQueryListener(Dashboard dashboard) {
      this.dashboard = dashboard;
    }

    @Override
    public void onInventoryQueried(Result result, Inventory inventory) {
      // Is it a failure?
      if (result == null || !result.isFailure()) {
        try {

          // Ad-removal SKUs are checked first; the first one owned marks ads removed and returns
          // before any product SKU is looked at.
          for (String sku : dashboard.adRemoveSkus) {
            if (sku != null && inventory.hasPurchase(sku)) {
              PreferenceManager.setAdsRemoved(true);
              return;
            }
          }

          for (String sku : dashboard.productSkus) {
            if (inventory.hasPurchase(sku)) {
              // Owning productSkus[0] sets the purchased flag; owning any other listed SKU hands
              // that purchase and the developer payload to billingHelper, and only the first owned
              // SKU is handled.
              if (!sku.equals(dashboard.productSkus[0])) {
                dashboard.billingHelper.handlePurchase(inventory.getPurchase(sku),
                    dashboard.developerPayload);
                break;
              } else {
                PreferenceManager.setProductPurchased(true);
                return;
              }
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        dashboard.showError("Failed to query inventory: " + result);
      }
    }
  }
