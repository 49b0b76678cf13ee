/*
 * Handles a click in the MultiListView's right list by checking the clicked row. Unlike the left
 * list's handler, it changes no adapter and no shared state.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.widget.AdapterView;

final class SecondaryItemClickListener implements AdapterView.OnItemClickListener {
    final MultiListView multiListView;

    SecondaryItemClickListener(MultiListView multiListView) {
        super();
        this.multiListView = multiListView;
    }

    /** 子列表Item选择监听器 */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        multiListView.rightList.setItemChecked(position, true);
    }

}
