/*
 * Text watcher with the same effect as GoodsListKeywordWatcher: every change hands the full
 * current text to the activity's onPriceInputChanged, and the other two callbacks are empty.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Editable;
import android.text.TextWatcher;

final class GoodsListSearchWatcher implements TextWatcher {

    final GoodsListActivity activity;

    GoodsListSearchWatcher(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.onPriceInputChanged(charSequence);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
