package com.brivaza.buyer.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Holds one shop row's child views and the position bound last, kept as the row's tag.
 */
final class ShopViewHolder {
    final ShopAdapter adapter;

    ShopViewHolder(ShopAdapter adapter) {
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
    /** position bound last, reported on click */
    int position;
}
