package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;
import android.view.View;

final class GoodsListClickListener implements View.OnClickListener {
    
    final StoreOrderAdapter adapter;
    
    GoodsListClickListener(final StoreOrderAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
        // Opens the goods list for the activity's currentStore, not the row that was tapped.
        Intent intent = ShopCarGoodsListActivity.createIntent(adapter.activity, adapter.activity.currentStore);
        adapter.activity.startActivity(intent);
    }
}
