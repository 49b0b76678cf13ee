/*
 * Opens the goods detail screen for a tapped recommended item.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.market.Goods;

final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final MarketDetailActivity activity;

    GoodsItemClickListener(MarketDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.recommendedGoods directly, so that list must match the
        // adapter's rows. The item is wrapped in a new Goods, and its id is passed as a string.
        Goods goods = new Goods(activity.recommendedGoods.get(position));
        Intent intent = GoodsDetailActivity.buildIntent(activity,activity.recommendedGoods.get(position).getGoodsId()+"",goods);
        activity.startActivity(intent);
    }

}
