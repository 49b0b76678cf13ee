/*
 * Handles taps on a popup account row's body: it reads the string at the captured position from
 * the adapter's list and hands it to the listener's onSelect.
 */
package com.brivaza.buyer.ui.adapter;

import android.view.View;

final class AccountSelectClickListener implements View.OnClickListener {
    final PopupAccountAdapter adapter;
    private final int         position;

    AccountSelectClickListener(PopupAccountAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(adapter.items.get(position));
    }
}
