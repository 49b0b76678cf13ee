package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one similar-shop row's child views, found once at inflation and kept as the row's tag.
 */
final class SimilarStoreViewHolder {
    final SimilarStoreAdapter adapter;

    SimilarStoreViewHolder(SimilarStoreAdapter adapter) {
        this.adapter = adapter;
    }

    TextView distanceView;
    TextView mainBusinessView;
    ImageView logoView;
    TextView nameView;
    TextView scoreView;
    TextView minPriceView;
    TextView addressView;
    ImageView creditIconView;
}
