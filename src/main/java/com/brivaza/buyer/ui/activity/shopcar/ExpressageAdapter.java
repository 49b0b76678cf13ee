/*
 * Presents SelectExpressageActivity's list of expressage names in a list view. It reads the
 * activity's list on every call, so changes appear after notifyDataSetChanged. getCount reports 0
 * while the list is null, and every item id is 0.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.R;

final class ExpressageAdapter extends BaseAdapter {
    final SelectExpressageActivity activity;

    ExpressageAdapter(final SelectExpressageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.expressageNames == null ? 0 : activity.expressageNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.expressageNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String expressageName = activity.expressageNames.get(position);
        // A recycled row is reused; the inflated layout root is cast straight to TextView, so that
        // layout must have a TextView as its root.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_expressage_layout, parent, false);
        }
        ((TextView)convertView).setText(expressageName);
        return convertView;
    }
}
