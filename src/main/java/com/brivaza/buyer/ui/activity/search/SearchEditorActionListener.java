/*
 * Runs a search when the keyboard's search action is pressed. It hides the soft keyboard, trims
 * the input and saves it to local history under the current history user id. It then either opens
 * results or returns the keyword, depending on gotoActivity, and closes the screen.
 */
package com.brivaza.buyer.ui.activity.search;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brivaza.buyer.db.LocalDataStore;
import com.brivaza.buyer.model.search.SearchHistory;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity2 activity;

    SearchEditorActionListener(SearchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager inputManager = (InputMethodManager) this.activity.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = ((Activity) this.activity.context).getCurrentFocus();
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Surrounding spaces are removed, so "  shoes " becomes "shoes"; input of only spaces
            // becomes "" and is still saved and used.
            String trimedKey = this.activity.searchInput.getText().toString().trim();
            LocalDataStore.saveSearchHistory(SearchHistory.getInstance(trimedKey, this.activity.getHistoryUserId()));
            if (this.activity.gotoActivity) {
                this.activity.openSearchResults(trimedKey, this.activity.searchType);
            } else {
                this.activity.returnKeyword(trimedKey);
            }
            this.activity.finish();
        }
        // Returns true for every action id, so other editor actions are consumed as well, without
        // effect.
        return true;
    }
}
