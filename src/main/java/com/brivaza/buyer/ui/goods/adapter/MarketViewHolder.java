package com.brivaza.buyer.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one market row's child views and the position bound last, kept as the row's tag.
 */
final class MarketViewHolder {
    final MarketAdapter adapter;

    MarketViewHolder(MarketAdapter adapter) {
        this.adapter = adapter;
    }

    TextView nameView;
    TextView priceView;
    TextView addressView;
    TextView newGoodsCountView;
    TextView goodsCountView;
    TextView rankView;
    TextView shopCountView;
    TextView followCountView;
    TextView distanceView;
    ImageView logoView;
    /** main-business tags */
    LinearLayout tagLayout;
    /** position bound last, reported on click */
    int position;
}
