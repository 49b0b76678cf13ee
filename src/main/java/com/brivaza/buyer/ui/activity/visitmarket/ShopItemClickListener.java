/*
 * Opens the detail screen of the tapped shop by passing its storeId to ShopDetailActivity.start.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.ShopInfo;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopListActivity activity;

    ShopItemClickListener(ShopListActivity shopListActivity) {
        this.activity = shopListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the adapter returns ShopInfo.Shop items; any other type throws
        // ClassCastException.
        ShopInfo.Shop shop = (ShopInfo.Shop) parent.getItemAtPosition(position);
        ShopDetailActivity.start(activity, shop.getStoreId());
    }
}
