package com.brivaza.buyer.ui.activity.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.category.CategorySecendModle;

/**
 * Grid adapter over the activity's hotCategories field, which is read on every call rather than
 * copied.
 */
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
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        LayoutInflater localLayoutInflater = LayoutInflater.from(this.activity);
        SearchHotViewHolder localSearchHotViewHolder;
        if (paramView == null) {
            // Cells are inflated once and then reused through the holder kept in the tag.
            paramView = localLayoutInflater.inflate(R.layout.item_hot_search, null);
            localSearchHotViewHolder = new SearchHotViewHolder(this);
            localSearchHotViewHolder.textView = ((TextView) paramView.findViewById(R.id.item_hot_search_text));
            paramView.setTag(localSearchHotViewHolder);
        }else {
            localSearchHotViewHolder = (SearchHotViewHolder) paramView.getTag();
        }
        localSearchHotViewHolder.textView.setText(((CategorySecendModle) activity.hotCategories.get(paramInt)).getCateName());
        return paramView;
    }
}
