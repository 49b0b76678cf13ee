/*
 * Adapter for the MultiListView's left list that forwards to its itemAdapter. The count comes from
 * itemAdapter.getCount(), or is 0 while itemAdapter is null. Item, id and view come from the
 * position-free getItem, getItemId and getView. setSelectedPosition writes the chosen row into
 * itemAdapter's count field.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class MultiListAdapter extends BaseAdapter {
    final MultiListView multiListView;

    /**
     * Constructor
     * @param multiListView
     */
    MultiListAdapter(MultiListView multiListView) {
        super();
        this.multiListView = multiListView;
    }

    public final void setSelectedPosition(int position) {
        multiListView.itemAdapter.count = position;
    }

    @Override
    public final int getCount() {
        return multiListView.itemAdapter == null ? 0 : multiListView.itemAdapter.getCount();
    }

    @Override
    public final Object getItem(int position) {
        return multiListView.itemAdapter.getItem();
    }

    @Override
    public final long getItemId(int id) {
        return multiListView.itemAdapter.getItemId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return multiListView.itemAdapter.getView();
    }
}
