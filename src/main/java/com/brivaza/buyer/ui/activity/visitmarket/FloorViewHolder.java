/*
 * Holds the name view and check icon of one floor row; FloorAdapter creates it for a new row and
 * stores it as that row's tag.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

public final class FloorViewHolder {

    final FloorAdapter adapter;

    public FloorViewHolder(FloorAdapter floorAdapter) {
        adapter = floorAdapter;
    }

    // 显示楼层名称的text view
    public TextView cityText;
    // 当前选择的楼层的图标
    public ImageView checkIcon;
}
