/*
 * Requests place suggestions from NaviActivity's suggestion search on each text change, always
 * with the city fixed to Guangzhou; results come back through whatever listener that search object
 * has.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

final class SuggestionTextWatcher implements TextWatcher {
    final NaviActivity activity;

    SuggestionTextWatcher(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only non-empty text triggers a request, so clearing the field sends none.
        if (text.length() > 0)
            this.activity.suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(text.toString()).city("广州"));
    }
}
