/*
 * Grid adapter for hot-search categories. It reads activity.hotCategories on each call instead of
 * keeping its own copy, so the response listener can replace that list and then call
 * notifyDataSetChanged. Each cell shows one category name, and cells are recycled through a
 * SearchHotViewHolder tag. getItem and getItemId carry no data, so the click listener indexes
 * hotCategories by position.
 */
package com.brivaza.buyer.ui.activity.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.category.CategorySecendModle;

final class SearchHotAdapter extends BaseAdapter {
    final SearchActivity2 activity;

    SearchHotAdapter(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.activity.hotCategories == null ? 0 : this.activity.hotCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        SearchHotViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_search, null);
            holder = new SearchHotViewHolder(this);
            holder.textView = ((TextView) convertView.findViewById(R.id.item_hot_search_text));
            convertView.setTag(holder);
        }else {
            holder = (SearchHotViewHolder) convertView.getTag();
        }
        holder.textView.setText(activity.hotCategories.get(position).getCateName());
        return convertView;
    }
}
