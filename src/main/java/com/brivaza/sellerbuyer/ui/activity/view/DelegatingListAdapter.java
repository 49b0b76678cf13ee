/*
 * List adapter that forwards to the MultiListView's itemAdapter. The count comes from its
 * getItemType(), or is 0 while itemAdapter is null. Every position gets the same item, id and
 * view, from getExtra, getExtraId and getEmptyView.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class DelegatingListAdapter extends BaseAdapter {
    final MultiListView multiListView;

    /**
     * Constructor
     * @param multiListView
     */
    DelegatingListAdapter(MultiListView multiListView) {
        super();
        this.multiListView = multiListView;
    }

    @Override
    public final int getCount() {
        return multiListView.itemAdapter == null ? 0 : multiListView.itemAdapter.getItemType();
    }

    @Override
    public final Object getItem(int position) {
        // Requires a non-null itemAdapter; only getCount checks for null.
        return multiListView.itemAdapter.getExtra();
    }

    @Override
    public final long getItemId(int position) {
        return multiListView.itemAdapter.getExtraId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return multiListView.itemAdapter.getEmptyView();
    }
}
