/*
 * Sizes a list to RealTimePhotoActivity's photoUrls, treating null as empty, and hands out rows
 * inflated from item_real_time_photo.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivaza.buyer.R;

public final class RealTimePhotoAdapter extends BaseAdapter {
    final RealTimePhotoActivity activity;

    public RealTimePhotoAdapter(RealTimePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.activity.photoUrls == null ? 0 : this.activity.photoUrls.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.photoUrls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is returned as it is; a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = this.activity.inflater.inflate(R.layout.item_real_time_photo, null);
        }
        return convertView;
    }
}
