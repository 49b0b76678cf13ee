/*
 * Loads the current user's search history from local storage on a background thread and applies it
 * on the UI thread. The activity's shared list is cleared and refilled in place and the adapter
 * refreshed. The footer then becomes either the empty-history label or the clear-history action.
 */
package com.brivaza.buyer.ui.activity.search;

import android.graphics.Color;
import android.os.AsyncTask;

import com.brivaza.buyer.R;
import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.search.SearchHistory;

import java.util.List;

final class SearchHistoryLoadTask extends AsyncTask<Void, Void, List<SearchHistory>> {
    final SearchActivity2 activity;

    SearchHistoryLoadTask(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected List<SearchHistory> doInBackground(Void... params) {
        return LocalDataStore.getSearchHistory(this.activity.getHistoryUserId());
    }

    @Override
    protected void onPostExecute(List<SearchHistory> result) {
        this.activity.searchHistories.clear();
        this.activity.searchHistories.addAll(result);
        this.activity.historyAdapter.notifyDataSetChanged();
        // The empty state uses the same text, colour and background as clearing the history in
        // SearchActivity2.onClick.
        if (this.activity.searchHistories.size() == 0) {
            this.activity.clearDataText.setText("暂无搜索记录");
            this.activity.clearDataText.setTextColor(Color.BLACK);
            this.activity.clearDataText.setBackgroundResource(R.color.backgroundColor22);
        } else {
            this.activity.clearDataText.setText("清空搜索记录");
        }
    }
}
