/*
 * Holds the child views of one order-list row plus the position of the order it shows, which is
 * set on every bind and read back on click.
 */
package com.brivaza.buyer.ui.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    int position;
    TextView shopName;
    TextView shopInfo;//扩展促销信息

    TextView addTime;
    ViewGroup goodsContainer;
    View moreGoodsLayout;
    TextView summary;
    TextView amount;
    Button action1Button;
    Button action2Button;
    ImageView shopLogo;
}
