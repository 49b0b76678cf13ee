/*
 * Opens ShopDetailActivity for the StoreListAdapter item at the position captured when the row was
 * bound, passing its store id as "shop_id". StoreListAdapter sets this listener on the row layout.
 * The id is read from the adapter's items only when the tap happens.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class StoreLogoClickListener implements View.OnClickListener {

    final StoreListAdapter adapter;

    private final int position;


    StoreLogoClickListener(final StoreListAdapter storeListAdapter, int position) {
        adapter = storeListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 直接根据点击的position得到具体的list
        Intent intent = new Intent(adapter.context,
                ShopDetailActivity.class);
        intent.putExtra("shop_id", adapter.items.get(position)
                .getStoreId());
        adapter.context.startActivity(intent);
    }
}
