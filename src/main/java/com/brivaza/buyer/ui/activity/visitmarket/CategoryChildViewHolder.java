/*
 * Caches the name view and position of one child-category cell for reuse across binds.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.widget.TextView;

public final class CategoryChildViewHolder {
    final CategoryChildAdapter adapter;

    public TextView nameView;
    public int position;

    public CategoryChildViewHolder(CategoryChildAdapter adapter) {
        this.adapter = adapter;
    }
}
