/*
 * Handles taps on a popup account row's delete icon: it reads the string at the captured position
 * from the adapter's list and hands it to the listener's onDelete.
 */
package com.brivaza.buyer.ui.adapter;

import android.view.View;

final class AccountDeleteClickListener implements View.OnClickListener {
    final PopupAccountAdapter adapter;
    private final int         position;

    AccountDeleteClickListener(PopupAccountAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDelete(adapter.items.get(position));
    }
}
