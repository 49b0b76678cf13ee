/*
 * Holds the size, stock and count texts and the minus and plus buttons of one spec row; adapter is
 * the GoodsSpecAdapter that made it.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.widget.ImageView;
import android.widget.TextView;

public final class GoodsSpecViewHolder {
    public TextView sizeText;
    public TextView stockText;
    public TextView countText;
    public ImageView lessenButton;
    public ImageView addButton;
    final GoodsSpecAdapter adapter;

    public GoodsSpecViewHolder(final GoodsSpecAdapter goodsSpecAdapter) {
        super();
        adapter = goodsSpecAdapter;
    }
}
