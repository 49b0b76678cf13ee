/*
 * Applies the network area picked in a list dialog: the chosen NetConfigItem's value is shown on
 * the login screen's config button and passed to OnlineConfig.setOnlineConfig, and then a toast is
 * shown.
 */
package com.brivaza.buyer.ui.activity.login;

import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.ui.dialog.ItemSelectListener;
import com.brivaza.buyer.ui.dialog.NetConfigItem;

import java.util.ArrayList;

final class AreaItemListener implements ItemSelectListener {

    @Override
    public final void onItemSelected(int index) {
        // The raw list has to hold a NetConfigItem at every index the dialog reports, or the get
        // or the cast throws.
        String area = ((NetConfigItem) items.get(index)).value;
        activity.netConfigButton.setText("" + area);
        OnlineConfig.setOnlineConfig(activity, area);
        activity.showToast("");
    }

    AreaItemListener(LoginActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    final LoginActivity activity;

    private final ArrayList items;
}
