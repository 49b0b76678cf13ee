/*
 * Holds the icon and text views of one RegionAdapter row, kept in the row's tag for reuse.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class RegionViewHolder {
    public ImageView iconView;

    public TextView textView;

    final RegionAdapter adapter;

    public RegionViewHolder(RegionAdapter adapter) {
        this.adapter = adapter;
    }
}
