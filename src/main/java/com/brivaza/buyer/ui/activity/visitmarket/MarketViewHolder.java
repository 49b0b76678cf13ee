package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one market row's child views, found once at inflation and kept as the row's tag.
 */
final class MarketViewHolder {
    final MarketListAdapter adapter;

    MarketViewHolder(MarketListAdapter adapter) {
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
    /** carries the market id as its tag */
    LinearLayout idLayout;
    /** main-business tags */
    LinearLayout tagLayout;
}
