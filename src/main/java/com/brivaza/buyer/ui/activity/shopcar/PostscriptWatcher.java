/*
 * Copies a postscript field's text into the Store given to setStore on every change, so the
 * store's postscript tracks the field.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivaza.buyer.model.shopcar.Store;

final class PostscriptWatcher implements TextWatcher {
    final SettleAccountsActivity activity;

    private Store store;

    PostscriptWatcher(final SettleAccountsActivity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before the field's first text change; with no store set, onTextChanged throws
     * NullPointerException.
     */
    public final void setStore(Store store) {
        this.store = store;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String postscript = s.toString();
        store.setPostscript(postscript);
    }
}
