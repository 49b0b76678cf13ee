package com.brivaza.buyer.ui.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * listview item view holder
 * 
 */
public final class ListItemHolder {

    /** title View */
    public TextView titleView;

    /** item container */
    public View container;

    /** price view */
    public TextView priceView;

    /** logo view */
    public ImageView logoView;

    /** address view */
    public TextView addressView;

    /** time view */
    public TextView timeView;

    /** countView */
    public TextView countView;

    /** name view */
    public TextView nameView;

    /** 起批 view */
    public TextView limitView;

    /** distance view */
    public TextView distanceView;

    /** 试卖 icon */
    public View trySellView;

    /** sales or time view */
    public TextView textShowView;

    /** int position */
    public int position;
}
