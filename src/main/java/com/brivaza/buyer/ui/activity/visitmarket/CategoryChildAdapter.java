/*
 * Fills the grid inside a category row with one text cell per child category, taken from the list
 * given to the constructor. Tapping a cell goes through ChildCategoryClickListener, which writes
 * that child's id into the activity and opens the goods list.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.category.CategoryFirstModle;

import java.util.ArrayList;

final class CategoryChildAdapter extends BaseAdapter {
    final ShopSearchListActivity activity;
    ArrayList<CategoryFirstModle> categories;

    /**
     * The list is stored as given and not copied, so later changes to it show up on the next
     * redraw.
     */
    public CategoryChildAdapter(ShopSearchListActivity activity, ArrayList categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.categories.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        // The inflater comes from the parent's context, not from the activity field.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        CategoryChildViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_shop_search_text, null);
            holder = new CategoryChildViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.item_shop_search_text);
            view.setTag(holder);
        } else {
            holder = (CategoryChildViewHolder) view.getTag();
        }

        holder.position = pos;
        holder.nameView.setText(this.categories.get(pos).getCateName());
        holder.nameView.setTag(holder);
        // A new listener is made on every bind and captures this position. A recycled cell
        // therefore always reports the child it shows at that moment.
        holder.nameView.setOnClickListener(new ChildCategoryClickListener(this, pos));

        return view;
    }
}
