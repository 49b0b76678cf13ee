/*
 * Keeps the character counter of one order row's postscript field up to date. After each edit it
 * writes the text length over 100, so five characters read "5/100".
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentCounterWatcher implements TextWatcher {
    
    private final StoreViewHolder holder;
    final StoreOrderAdapter adapter;

    CommentCounterWatcher(StoreOrderAdapter adapter, StoreViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        int count = content.length();
        // The 100 is only displayed; this watcher does not cut longer text.
        holder.descCountView.setText(new StringBuilder().append(count).append("/").append(100).toString());
    }
}
