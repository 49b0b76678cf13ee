/*
 * When a store post's shop name is tapped, starts ShopDetailActivity from the adapter's context,
 * with the store id of the captured row parsed to an int and put in shop_id.
 */
package com.brivaza.buyer.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class ShopNameClickListener implements View.OnClickListener {
    final HotShotAdapter adapter;
    private final int    position;

    ShopNameClickListener(HotShotAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShopDetailActivity.class);
        // parseInt requires the store id to be decimal digits; any other text throws
        // NumberFormatException.
        intent.putExtra("shop_id", Integer.parseInt(adapter.models.get(position).getStoreId()));
        adapter.context.startActivity(intent);
    }
}
