/*
 * Asks the RoutePlanActivity's suggestionSearch for keyword suggestions on each text change; the
 * other two watcher callbacks do nothing.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

// 百度地图检索关键字回调方法
final class RouteSuggestTextWatcher implements TextWatcher {
    
    final RoutePlanActivity activity;
    
    RouteSuggestTextWatcher(RoutePlanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {
    }
    
    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
     // 当关键字不为空时执行检索操作，否者不执行
        if (arg0.length() > 0) {
            // The city is always the fixed literal, not taken from input. An emptied field sends
            // no request, so earlier suggestions are not cleared here.
            activity.suggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(arg0.toString()).city("广州"));
        }
    }
    
}
