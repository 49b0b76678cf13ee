/*
 * Groups the icon, express text, description text and selection image of one row, and keeps the
 * ExpressageAdapter2 passed to its constructor.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: ItemHolder
 */
public final class ItemHolder {

    public ImageView iconImage;

    public TextView expressText;

    public TextView descriptionText;

    public ImageView selectImage;
    /**
     * 持有者
     */
    final ExpressageAdapter2 owner;

    /**
     * 构造器
     * 
     * @param ui 持有者
     */
    public ItemHolder(ExpressageAdapter2 ui) {
        this.owner = ui;
    }
}
