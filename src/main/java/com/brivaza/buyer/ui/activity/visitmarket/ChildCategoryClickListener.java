/*
 * Handles a tap on one child-category cell. It marks the cell selected, stores the child's id in
 * the activity and opens the goods list.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

final class ChildCategoryClickListener implements View.OnClickListener {
    final CategoryChildAdapter adapter;
    private final int position;

    ChildCategoryClickListener(CategoryChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CategoryChildViewHolder holder = (CategoryChildViewHolder) view.getTag();
        holder.nameView.setSelected(true);
        // The id comes from the position captured at construction, not from the holder's position
        // field.
        adapter.activity.categoryId = adapter.categories.get(this.position).getCateId();
        adapter.activity.openGoodsList();
    }
}
