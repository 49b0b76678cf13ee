/*
 * Caches the keyword text view of one history row and is stored as that row's tag.
 */
package com.brivaza.buyer.ui.activity.search;

import android.widget.TextView;

final class SearchHistoryViewHolder {
    final SearchHistoryAdapter adapter;

    TextView textView;

    SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
