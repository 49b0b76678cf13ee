/*
 * Passes the current message of a long-pressed row to onMessageLongClick; the row's tag is its
 * ViewHolder, and the returned boolean tells Android whether the press was consumed.
 */
package com.brivaza.sellerbuyer.adapter;

import android.view.View;

final class MessageLongClickListener implements View.OnLongClickListener {
    final TestChatAdapter adapter;

    MessageLongClickListener(TestChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        return adapter.actionListener.onMessageLongClick(holder.message);
    }
}
