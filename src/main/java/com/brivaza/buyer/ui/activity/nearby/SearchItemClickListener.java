/*
 * Copies the tapped word from NaviActivity's historyWords into its search field and moves the
 * cursor to the end. The position indexes historyWords directly, matching KeywordAdapter's rows,
 * which show the list's first entries in order.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final NaviActivity activity;

    SearchItemClickListener(NaviActivity naviActivity) {
        this.activity = naviActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String str = this.activity.historyWords.get(position).toString();
        this.activity.searchEdit.setText(str);
        this.activity.searchEdit.setSelection(str.length());
    }
}
