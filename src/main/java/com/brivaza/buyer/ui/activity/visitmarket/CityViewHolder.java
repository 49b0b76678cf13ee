/*
 * Caches the name and check views of one city row so CityListAdapter looks them up only when the
 * row is first inflated.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.ImageView;
import android.widget.TextView;

public final class CityViewHolder {
    final CityListAdapter adapter;

    public CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public ImageView selectView;
}
