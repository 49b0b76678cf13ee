package com.brivaza.buyer.model.market;

/**
 * 商品详情-阶梯报价类
 *
 *
 */

public class GoodsDetail$PriceRange {

    /**
     * 起购量
     */
    private int lower;
    /**
     * 商品价格
     */
    private double price;
    /**
     * 阶梯报价展示量
     */
    private String show;
    /**
     * 最大购买量
     */
    private int upper;
    final GoodsDetail goodsDetail;

    /**
     * lower and upper bound a quantity tier and price applies within it. The owning GoodsDetail is
     * fixed at construction.
     */
    public GoodsDetail$PriceRange(GoodsDetail goodsDetail) {
        super();
        this.goodsDetail = goodsDetail;
    }

    public int getLower() {
        return lower;
    }

    public double getPrice() {
        return price;
    }

    public String getShow() {
        return show;
    }

    public int getUpper() {
        return upper;
    }

}
