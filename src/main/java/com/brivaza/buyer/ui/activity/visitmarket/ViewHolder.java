/*
 * Row view cache for PopupListAdapter: it holds a row's label and icon views, filled once at
 * inflation and reused when the row is recycled.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    final GoodsListActivity activity;
    TextView label;
    ImageView icon;

    ViewHolder(GoodsListActivity activity) {
        this.activity = activity;
    }
}
