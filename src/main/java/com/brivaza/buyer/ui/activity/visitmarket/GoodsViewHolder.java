/*
 * Caches the six views of one recommended-goods cell so MarketDetailGoodsAdapter finds them only
 * once, when the cell is first inflated.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

public final class GoodsViewHolder {
    final MarketDetailGoodsAdapter adapter;

    public GoodsViewHolder(MarketDetailGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    public ImageView logoView;
    public TextView followView;
    public TextView nameView;
    public TextView priceView;
    public TextView limitView;
    public ImageView trySellView;//试销
}
