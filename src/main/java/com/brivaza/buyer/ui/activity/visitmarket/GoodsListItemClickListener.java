/*
 * Forwards a tap on a goods cell to the activity's openGoodsDetail, passing only the adapter
 * position; the view and row id are ignored.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.AdapterView;

final class GoodsListItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.openGoodsDetail(position);
    }
}
