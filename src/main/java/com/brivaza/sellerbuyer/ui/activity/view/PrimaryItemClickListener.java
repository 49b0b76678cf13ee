/*
 * Handles a click in the MultiListView's left list. It checks the row and passes the position to
 * the left adapter and to the shared selectedPosition. It then tells the right list's adapter that
 * its data changed and scrolls the right list back to its first row.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

final class PrimaryItemClickListener implements AdapterView.OnItemClickListener {
    final MultiListView multiListView;

    /**
     * Constructor
     * @param multiListView
     */
    PrimaryItemClickListener(MultiListView multiListView) {
        super();
        this.multiListView = multiListView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        multiListView.leftList.setItemChecked(position, true);
        ((MultiListAdapter) multiListView.leftList.getAdapter()).setSelectedPosition(position);
        multiListView.selectedPosition = position;
        ((BaseAdapter) multiListView.rightList.getAdapter()).notifyDataSetChanged();
        multiListView.rightList.setSelection(0);
    }
}
