/*
 * Ties one sort header label to the sort modes it covers; the label and its parent both carry this
 * tab as their tag, and clicks on the parent go to the activity.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class SortTab {
    final ShopGoodsListActivity activity;
    /**
     * Indexed by sortState: 0 shows no arrow, 1 down, 2 up.
     */
    final int[] arrowIcons = new int[] { 0, R.drawable.tab_down, R.drawable.tab_up };
    int sortState = 0;
    TextView label;
    SortOrder[] orders;

    SortTab(ShopGoodsListActivity shopGoodsListActivity, int id, SortOrder... orders) {
        this.activity = shopGoodsListActivity;
        label = (TextView) shopGoodsListActivity.findViewById(id);
        this.orders = orders;
        View parent = (View) label.getParent();
        parent.setOnClickListener(shopGoodsListActivity);
        parent.setTag(this);
        label.setTag(this);
    }

}
