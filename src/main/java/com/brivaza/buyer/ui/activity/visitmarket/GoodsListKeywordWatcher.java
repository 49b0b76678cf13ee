/*
 * Text watcher that hands the field's current text to the activity's onPriceInputChanged on every
 * change; the before and after callbacks do nothing.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.text.Editable;
import android.text.TextWatcher;

final class GoodsListKeywordWatcher implements TextWatcher {

    final GoodsListActivity activity;

    GoodsListKeywordWatcher(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // This runs on each edit, single characters included, and passes the whole current text
        // rather than just the changed range.
        activity.onPriceInputChanged(charSequence);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
