/*
 * Handles a tap on any cell of a StoreListAdapter row's goods grid by opening ShopDetailActivity
 * with the row's store id. The cell index and id arguments go unused; only the row position
 * captured at bind time picks the shop.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class StoreGridItemClickListener implements AdapterView.OnItemClickListener {

    final StoreListAdapter adapter;

    private final int position;

    StoreGridItemClickListener(final StoreListAdapter storeListAdapter, int position) {
        this.adapter = storeListAdapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 由list得到具体的位置
        Intent intent = new Intent(adapter.context,
                ShopDetailActivity.class);
        intent.putExtra("shop_id", adapter.items.get(
                position).getStoreId());
        adapter.context.startActivity(intent);
    }
}
