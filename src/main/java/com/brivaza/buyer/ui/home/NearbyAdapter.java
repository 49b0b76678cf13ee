/*
 * Adapter for the nearby screen's pull-to-refresh list. It always reports exactly one row, and
 * that row is the fragment's prebuilt nearbyView.
 */
package com.brivaza.buyer.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class NearbyAdapter extends BaseAdapter {
    final NearbyFragment fragment;

    NearbyAdapter(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object getItem(int position) {
        // The single row has no backing data object, so no item and a fixed id of 0 are reported.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /*显示listview*/
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; the same view instance is handed back on every call.
        View view = fragment.nearbyView;
        // The address text is rewritten on each redraw, which is what lets notifyDataSetChanged
        // show a refreshed location. A null or empty address shows a message asking the user to
        // pull down and retry.
        if (!TextUtils.isEmpty(fragment.address)) {
            fragment.addressView.setText(fragment.address);
        } else {
            fragment.addressView.setText("定位失败，请下拉刷新重试！");
        }
        return view;
    }

}
