/*
 * Adapter for the account-choice popup, where each row shows an account string with a delete icon.
 * Each bind attaches fresh select and delete listeners that hold the row position. Those listeners
 * read items and listener from this adapter at click time, so setListener must be called before a
 * row is tapped. setItems swaps the list and notifies observers so the popup redraws.
 */
package com.brivaza.buyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号选择弹窗列表Adapter
 */
public final class PopupAccountAdapter extends BaseAdapter {
    private Context           context;
    public AccountItemListener listener;
    /**
     * getCount has no null check, so the list given to the constructor or to setItems must not be
     * null.
     */
    List<String>              items = new ArrayList<String>();

    public PopupAccountAdapter(Context context, ArrayList<String> items){
        this.context = context;
        this.items = items;
    }

    public final void setListener(AccountItemListener listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PopupAccountViewHolder holder;
        if (convertView == null) {
            holder = new PopupAccountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow_select_account, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.option_item_layout);
            holder.label = (TextView) convertView.findViewById(R.id.option_item_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.option_item_del);
            holder.divider = convertView.findViewById(R.id.option_item_line);
            convertView.setTag(holder);
        } else {
            holder = (PopupAccountViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        holder.layout.setOnClickListener(new AccountSelectClickListener(this, position));
        holder.icon.setOnClickListener(new AccountDeleteClickListener(this, position));
        // The last row hides its divider so the popup ends without a trailing line. Other rows
        // show it again in case a recycled view had hidden it.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
