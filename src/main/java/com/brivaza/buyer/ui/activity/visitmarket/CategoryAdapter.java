/*
 * Holds a reference to an AddImpressionActivity and is registered as a TextWatcher for text edits.
 * Each of its three callbacks returns at once, so edits reach this object and nothing else
 * happens.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.category.CategoryFirstModle;

import java.util.ArrayList;

final class CategoryAdapter extends BaseAdapter implements View.OnClickListener {
    final ShopSearchListActivity activity;
    CategoryAdapter(ShopSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Object getItem(int pos) {
        return activity.categories.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        CategoryViewHolder holder;
        // A new row is inflated and its views are looked up only once; recycled rows keep their
        // CategoryViewHolder in the view tag, so later binds skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_shop_search_list, null);
            holder = new CategoryViewHolder(activity, (byte) 0);
            holder.nameView = (TextView) view.findViewById(R.id.item_shop_search_text);
            holder.gridView = (GridView) view.findViewById(R.id.item_search_shop_gridview);
            holder.iconView = (ImageView) view.findViewById(R.id.item_search_shop_image);
            holder.viewAllView = (TextView) view.findViewById(R.id.item_search_shop_textsss);
            holder.layout = (LinearLayout) view.findViewById(R.id.item_shop_search_layout);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        // A non-null children list chooses the grid form of the row. A null one chooses the icon
        // form. An empty list still counts as non-null and gives an empty grid.
        ArrayList<CategoryFirstModle> children = activity.categories.get(pos).getChildren();
        if (children != null) {
            // A fresh CategoryChildAdapter is built on every bind, so a recycled row never keeps
            // the grid of the category it showed before.
            CategoryChildAdapter adapter = new CategoryChildAdapter(activity, children);
            holder.gridView.setAdapter(adapter);

            holder.iconView.setVisibility(View.GONE);
            holder.viewAllView.setVisibility(View.VISIBLE);

            holder.viewAllView.setText("查看全部");
            holder.gridView.setVisibility(View.VISIBLE);
            // In the grid form the row layout is disabled, and clicks come only through the
            // view-all label and the name. In the icon form the whole layout becomes clickable.
            holder.layout.setEnabled(false);
            holder.viewAllView.setTag(holder);
            holder.viewAllView.setOnClickListener(this);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.viewAllView.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
            holder.layout.setEnabled(true);
            holder.layout.setTag(holder);
            holder.layout.setOnClickListener(this);
        }

        // The position is rewritten on every bind because holders are reused. onClick reads it
        // back through the view tag to find the category.
        holder.position = pos;
        holder.nameView.setText(activity.categories.get(pos).getCateName());
        holder.nameView.setTag(holder);
        holder.nameView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Every view given this listener has the holder as its tag, so the holder's position
        // points to the row that was clicked.
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        // categoryId is written before openGoodsList() is called, so any read of that field inside
        // the call sees the clicked category.
        activity.categoryId = activity.categories.get(holder.position).getCateId();
        activity.openGoodsList();
    }
}
