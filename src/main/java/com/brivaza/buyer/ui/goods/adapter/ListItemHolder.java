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

    /** int position */
    public int position;
}
