/*
 * Caches the views of one top-level category row and the row's position. CategoryAdapter reads the
 * position back on click to find the category.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryViewHolder {
    final ShopSearchListActivity activity;

    TextView nameView;
    ImageView iconView;
    GridView gridView;
    int position;
    TextView viewAllView;
    LinearLayout layout;

    private CategoryViewHolder(ShopSearchListActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    CategoryViewHolder(ShopSearchListActivity activity, byte unused) {
        this(activity);
    }
}
