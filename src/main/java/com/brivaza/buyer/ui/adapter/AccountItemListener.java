/*
 * Callbacks through which popup account rows report the account string that was picked or removed.
 */
package com.brivaza.buyer.ui.adapter;

public interface AccountItemListener {
    public void onSelect(String item);

    public void onDelete(String item);
}
