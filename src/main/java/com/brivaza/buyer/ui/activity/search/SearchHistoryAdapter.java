/*
 * List adapter that shows the keyword of each search history entry as one text row. It keeps the
 * caller's list by reference, so SearchActivity2 changes that list in place and then calls
 * notifyDataSetChanged. Rows are recycled: a row is inflated, and its text view cached in a
 * SearchHistoryViewHolder tag, only when convertView is null.
 */
package com.brivaza.buyer.ui.activity.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.search.SearchHistory;

import java.util.List;

public final class SearchHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater ;
    private List<SearchHistory> histories;

    public SearchHistoryAdapter(Context context, List<SearchHistory> histories) {
        this.inflater = LayoutInflater.from(context);
        this.histories = histories;
    }

    @Override
    public final int getCount() {
        return this.histories.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the entry itself; SearchHistoryClickListener reads it back through
        // getItemAtPosition.
        return this.histories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertedView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if (convertedView == null) {
            // Inflated with a null parent, so the layout parameters of the row's root element are
            // not applied.
            convertedView = this.inflater.inflate(R.layout.activity_search_history_item2, null);
            holder = new SearchHistoryViewHolder(this);
            holder.textView = ((TextView) convertedView.findViewById(R.id.history_item));
            convertedView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertedView.getTag();
        }
        SearchHistory history = this.histories.get(position);
        holder.textView.setText(history.getKey());
        return convertedView;
    }
}
