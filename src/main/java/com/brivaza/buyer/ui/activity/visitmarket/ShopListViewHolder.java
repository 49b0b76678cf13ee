package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds one shop row's child views, found once at inflation and kept as the row's tag.
 */
final class ShopListViewHolder {
    final ShopListAdapter adapter;

    ShopListViewHolder(ShopListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView addressView;
    TextView avgPriceView;
    ImageView creditIconView;
    TextView followCountView;
    TextView goodsCountView;
    TextView mainBusinessView;
    TextView newGoodsCountView;
    RatingBar ratingBar;
    ImageView logoView;
    TextView nameView;
    TextView scoreView;
    TextView distanceView;
    ImageView trySellView;// 试销
}
