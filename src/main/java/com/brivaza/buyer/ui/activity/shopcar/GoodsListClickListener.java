/*
 * Click handler for the goods images of a settlement row: it reads the row's Store from the
 * clicked view's tag and opens ShopCarGoodsListActivity for that store.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.model.shopcar.Store;

final class GoodsListClickListener implements View.OnClickListener {
    
    final StoreOrderAdapter adapter;
    
    GoodsListClickListener(final StoreOrderAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        // Opens the goods list of the tapped row's store, which becomes the currentStore.
        adapter.activity.currentStore = (Store) v.getTag();
        // createIntent reads currentStore, so currentStore has to be assigned before this call.
        Intent intent = ShopCarGoodsListActivity.createIntent(adapter.activity, adapter.activity.currentStore);
        adapter.activity.startActivity(intent);
    }
}
