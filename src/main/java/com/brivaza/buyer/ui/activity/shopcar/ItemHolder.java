package com.brivaza.buyer.ui.activity.shopcar;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: ItemHolder
 */
public final class ItemHolder {

    /**
     * Plain view slots. Only owner is fixed, and it is set at construction.
     */
    public ImageView leftIcon;

    public TextView titleText;

    public TextView subtitleText;

    public ImageView rightIcon;
    /**
     * 持有者
     */
    final ItemListOwner owner;

    /**
     * 构造器
     * 
     * @param ui 持有者
     */
    public ItemHolder(ItemListOwner ui) {
        this.owner = ui;
    }
}
