/*
 * Caches the views of one product-or-market row; a market row leaves image and price null.
 */
package com.brivaza.buyer.ui.adapter;

import android.widget.TextView;

import com.brivaza.buyer.ui.view.AutoImageView;

final class FootMarkViewHolder{
    // 主图
    AutoImageView image;
    // 名称
    TextView name;
    // 价格
    TextView price;
    // 地址
    TextView address;
}
