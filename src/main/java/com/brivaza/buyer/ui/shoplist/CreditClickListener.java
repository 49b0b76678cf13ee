/*
 * Opens ShopDetailActivity for the shop at the position captured when the credit row was bound,
 * passing its store id as "shop_id". The id is read from the adapter's items at click time.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class CreditClickListener implements View.OnClickListener {

    final CreditAdapter adapter;

    private final int position;

    CreditClickListener(final CreditAdapter creditAdapter, int position) {
        this.adapter = creditAdapter;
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
