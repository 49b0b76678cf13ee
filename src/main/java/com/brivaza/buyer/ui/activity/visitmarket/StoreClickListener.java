/*
 * Opens the shop detail screen for one store row. The position is fixed when the listener is built
 * and is looked up in activity.stores at click time, so that list must still hold that index. The
 * store id is sent as the "shop_id" extra.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.view.View;

final class StoreClickListener implements View.OnClickListener {
    final MarketDetailActivity activity;
    private final int position;

    StoreClickListener(MarketDetailActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        intent.putExtra("shop_id", activity.stores.get(position).getStoreId());
        activity.startActivity(intent);
    }
}
