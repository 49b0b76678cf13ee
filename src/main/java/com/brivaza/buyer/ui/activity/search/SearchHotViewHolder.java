/*
 * Caches the name text view of one hot-search cell and is stored as that cell's tag.
 */
package com.brivaza.buyer.ui.activity.search;

import android.widget.TextView;

public final class SearchHotViewHolder {
  public TextView textView;
    final SearchHotAdapter adapter;

    public SearchHotViewHolder(SearchHotAdapter adapter) {
        this.adapter = adapter;
    }
}
