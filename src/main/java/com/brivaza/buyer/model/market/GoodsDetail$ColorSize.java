package com.brivaza.buyer.model.market;

import java.util.ArrayList;

/**
 * 商品详情 色卡大小码类
 *
 *
 */

public class GoodsDetail$ColorSize {

    /**
     * 颜色名称
     */
    private String colorValue;
    /**
     * 尺寸大小
     */
    private String size;
    /**
     * 规格
     */
    private String specID;
    /**
     * 商品剩余库存
     */
    private String stock;
    /**
     * 是否被选择
     */
    private boolean isSelected;

    /**
     * Starts as an empty list, so a colour with no items adds nothing to the totals and request
     * built in GoodsDetail. Package-private so GoodsDetail can iterate it directly.
     */
    ArrayList<GoodsDetail$ColorSize$Item> items = new ArrayList<GoodsDetail$ColorSize$Item>();

    public GoodsDetail$ColorSize() {
        super();
    }

    public String getColorValue() {
        return colorValue;
    }

    public ArrayList<GoodsDetail$ColorSize$Item> getItems() {
        return items;
    }

    public String getSize() {
        return size;
    }

    public String getSpecID() {
        return specID;
    }

    public String getStock() {
        return stock;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
