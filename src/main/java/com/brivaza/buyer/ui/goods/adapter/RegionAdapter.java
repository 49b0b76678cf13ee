/*
 * Shows a list of GoodsCategoryData.Region entries as text rows from item_pop_list_text and marks
 * the selected ones. Each row's text and icon views are cached in a RegionViewHolder stored as the
 * row's tag. Every bind sets the city name, then a red text color with a tick icon when
 * region.isSelect() is true, or gray text with no icon otherwise.
 */
package com.brivaza.buyer.ui.goods.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.market.GoodsCategoryData;

import java.util.ArrayList;
import java.util.List;

public final class RegionAdapter extends BaseAdapter {

    /** inflater */
    private LayoutInflater inflater = null;

    // 定义List类型数据用来封装要展示的列表数据
    private ArrayList<GoodsCategoryData.Region> regions = null;

    @SuppressLint("UseSparseArrays")
    public RegionAdapter(Context context,
            List<GoodsCategoryData.Region> regions) {
        // The list is cast rather than copied, so the caller must pass an ArrayList; its later
        // changes appear once the adapter is notified.
        this.regions = (ArrayList<GoodsCategoryData.Region>) regions;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int arg0) {
        return 0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RegionViewHolder(this);
            convertView = inflater.inflate(R.layout.item_pop_list_text, null);
            viewHolder.textView = (TextView) convertView
                    .findViewById(R.id.ietm_main_pop_text);
            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.ietm_main_pop_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RegionViewHolder) convertView.getTag();
        }

        GoodsCategoryData.Region region = regions.get(position);
        viewHolder.textView.setText(region.getCityName());
        viewHolder.iconView.setTag(viewHolder);
        // Color and icon are set in both cases on every bind, so a recycled row never keeps the
        // look of a previously selected region; background resource 0 removes the tick.
        viewHolder.textView.setTextColor(region.isSelect() ? Color
                .parseColor("#ee3356") : Color.parseColor("#666666"));
        viewHolder.iconView.setBackgroundResource(region.isSelect() ? R.drawable.tick_red
                : 0);
        return convertView;
    }
}
