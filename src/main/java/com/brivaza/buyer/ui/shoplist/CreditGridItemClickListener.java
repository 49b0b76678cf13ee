/*
 * Handles taps on a credit row's goods grid by opening that shop's detail screen. The tapped cell
 * index is ignored, so blank padding cells and real images lead to the same shop. The shop comes
 * from the row position captured at bind time.
 */
package com.brivaza.buyer.ui.shoplist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.ui.activity.visitmarket.ShopDetailActivity;

final class CreditGridItemClickListener implements AdapterView.OnItemClickListener {

    final CreditAdapter adapter;

    private final int position;

    CreditGridItemClickListener(final CreditAdapter creditAdapter, int position) {
        this.adapter = creditAdapter;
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
