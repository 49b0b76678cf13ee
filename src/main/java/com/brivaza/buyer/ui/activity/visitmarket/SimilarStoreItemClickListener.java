/*
 * Opens ShopDetailActivity for the tapped similar store and passes the store id under the
 * "shop_id" extra.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.ShopInfo;

final class SimilarStoreItemClickListener implements AdapterView.OnItemClickListener {
    final SimilarStoreActivity activity;

    SimilarStoreItemClickListener(SimilarStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The shop comes from the parent's adapter at the tapped position. Any header rows the
        // list adds are counted in that position.
        ShopInfo.Shop shop = (ShopInfo.Shop) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("shop_id", shop.getStoreId());
        activity.startActivity(intent);
    }
}
