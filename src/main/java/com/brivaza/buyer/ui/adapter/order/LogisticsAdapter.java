/*
 * Lists the records of a shipment as plain TextViews built in code. Each row shows the record's
 * text and its time on two lines, with 12dp padding converted to pixels. The list passed in must
 * be non-null, because getCount reads its size directly.
 */
package com.brivaza.buyer.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.model.cloudstore.order.LogisticsInfo;
import com.brivaza.lib.util.DensityUtil;

import java.util.ArrayList;

/**
 * The records of a shipment: what happened, and when.
 */
public class LogisticsAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<LogisticsInfo.LogisticsItem> items;

    public LogisticsAdapter(Context context, ArrayList<LogisticsInfo.LogisticsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows come from this method, which only returns TextViews, so the cast holds.
        // Padding is set only when a row is created, because a reused row keeps it.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int padding = DensityUtil.dipToPx(context, 12);
            row.setPadding(padding, padding, padding, padding);
        }
        LogisticsInfo.LogisticsItem item = items.get(position);
        row.setText(item.getContext() + "\n" + item.getTime());
        return row;
    }
}
