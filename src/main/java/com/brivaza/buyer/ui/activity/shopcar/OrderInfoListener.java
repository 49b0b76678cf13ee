/*
 * Prepares the settlement screen from the order-info response. An error or null data shows the
 * default error state. Otherwise each store is prepared and added to the activity's list, and the
 * address request is chained through AddressListener, which reaches the activity through this
 * listener. The content is then shown and the store list refreshed.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import com.brivaza.buyer.model.shopcar.OrderInfo;
import com.brivaza.buyer.model.shopcar.Store;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class OrderInfoListener implements ResponseCallback<OrderInfo> {
    final SettleAccountsActivity activity;

    OrderInfoListener(final SettleAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ApiResponse<OrderInfo> response) {
        if (response.hasError()) {
            activity.uiHelper.showDefaultError();
        } else {
            activity.orderInfo = response.getData();
            if (activity.orderInfo == null) {
                activity.uiHelper.showDefaultError();
            } else {
                ArrayList<Store> stores = activity.orderInfo.getStores();
                if (stores != null && stores.size() > 0) {
                    for(int i = 0; i < stores.size(); i++) {
                        Store store = stores.get(i);
                        // Each store is set up with handleRange, a first-load flag of 1 and
                        // goodsQuantity before it reaches the adapter.
                        store.handleRange();
                        store.setIsFirstLoad(1);
                        store.goodsQuantity();
                    }

                    activity.stores.addAll(stores);
                    // The address is requested only when at least one store exists, because
                    // AddressListener reprices freight over activity.stores.
                    activity.orderService.loadAddress(new AddressListener(this));
                }
                // The content is shown even when the order has no stores.
                activity.uiHelper.showContent();
                activity.storeAdapter.notifyDataSetChanged();
            }
        }
    }
}
