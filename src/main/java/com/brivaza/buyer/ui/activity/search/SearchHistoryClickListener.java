/*
 * Searches again from a tapped history row. It puts the stored keyword back into the input, then
 * either opens results or returns the keyword, and closes the screen. Unlike the keyboard search
 * action, it saves no new history entry.
 */
package com.brivaza.buyer.ui.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.buyer.model.search.SearchHistory;

final class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity2 activity;

    SearchHistoryClickListener(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View viewItem, int position, long id) {
        String item;
        item = ((SearchHistory) parent.getItemAtPosition(position)).getKey();
        this.activity.searchInput.setText(item);
        if (this.activity.gotoActivity) {
            this.activity.openSearchResults(item, this.activity.searchType);
        } else {
            this.activity.returnKeyword(item);
        }
        this.activity.finish();
    }
}
