package com.brivaza.buyer.model.shopcar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详细信息
 */
public final class OrderInfo$GoodsInfo implements Serializable {

    /**
     * 颜色
     */
    @SerializedName(value = "colors")
    private ArrayList<String> colors;
    /**
     * 默认图片
     */
    @SerializedName(value = "default_image")
    private String defaultImage;
    /**
     * 商品ID
     */
    @SerializedName(value = "goods_id")
    private String goodsId;
    /**
     * 商品名称
     */
    @SerializedName(value = "goods_name")
    private String goodsName;
    /**
     * 单价
     */
    @SerializedName(value = "price")
    private String price;
    /**
     * 规格
     */
    @SerializedName(value = "specs")
    private ArrayList<GoodsSpec> specs;
    /**
     * 单位
     */
    @SerializedName(value = "unit")
    private String unit;

    /**
     * Gson leaves this null when "colors" is absent, so callers must check it.
     */
    public final ArrayList<String> getColors() {
        return colors;
    }

    public final String getDefaultImage() {
        return defaultImage;
    }

    public final String getGoodsId() {
        return goodsId;
    }

    public final String getGoodsName() {
        return goodsName;
    }

    /**
     * The unit price stays the received string; callers parse or format it themselves.
     */
    public final String getPrice() {
        return price;
    }

    public final ArrayList<GoodsSpec> getSpecs() {
        return specs;
    }

}
