/*
 * Holds the six views of one free-postage card row, looked up once by FreightAdapter and reused
 * through the row's tag, together with the FreightCarActivity passed to the constructor.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FreightViewHolder {

    public TextView moneyText;

    public TextView satisfyText;

    public TextView dateText;

    public ImageView useImage;

    public ImageView useSelectImage;

    public RelativeLayout freightLayout;

    /**
     * 总Activity
     */
    final FreightCarActivity activity;

    /**
     * 构造器
     * 
     * @param activity 持有者的activity
     */
    public FreightViewHolder(FreightCarActivity activity) {
        this.activity = activity;
    }
}
