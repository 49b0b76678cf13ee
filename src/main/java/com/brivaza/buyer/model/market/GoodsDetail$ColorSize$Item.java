package com.brivaza.buyer.model.market;

/**
 * 商品详情 色卡大小码类
 *
 *
 */

public class GoodsDetail$ColorSize$Item {
    /**
     * 购买数量
     */
    int buySize;
    /**
     * 尺寸大小
     */
    private String size;
    /**
     * 规格
     */
    String spec;
    /**
     * 商品剩余库存
     */
    private String stock;

    public GoodsDetail$ColorSize$Item() {
        super();
    }

    /**
     * buySize and spec are package-private because GoodsDetail reads them directly. Only items
     * with buySize above zero go into the request. spec must parse as an integer.
     */
    public int getBuySize() {
        return buySize;
    }

    public String getSize() {
        return size;
    }

    public String getSpec() {
        return spec;
    }

    public String getStock() {
        return stock;
    }

    public void setBuySize(int buySize) {
        this.buySize = buySize;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }


}
