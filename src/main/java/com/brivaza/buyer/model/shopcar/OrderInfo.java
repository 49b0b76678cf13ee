package com.brivaza.buyer.model.shopcar;

import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保存在确认订单页面中要传输的MODEL
 * 
 */
public class OrderInfo implements Serializable {

    /**
     * 店铺列表
     */
    @SerializedName("stores")
    private ArrayList<Store> stores;
    /**
     * 邮费券对象
     */
    @SerializedName("freepostcard")
    private ArrayList<OrderInfo$Freepostcard> freepostcards;
    /**
     * 所有店铺总价
     */
    private double totalMoney;
    /**
     * 所有店铺总运费
     */
    private double totalFreight;
    /**
     * 地址信息
     */
    private Address address;

    /**
     * 按地址计算所有店铺的总价（含运费）
     */
    public void calculate(final Address argSttInfo) {
        // Sums each store's goods total plus its freight for the given address. Example: store A
        // "100.00" + 10 freight, store B "50" + 0 freight gives 160.0. Stores must be non-null; an
        // empty list gives 0.
        double temTotalPrice = 0;
        int len = stores.size();
        for (int index = 0; index < len; index++) {
            Store orderInfo = stores.get(index);
            double freight = orderInfo.freight(argSttInfo);
            // The store total comes back as a string and must parse as a double, or
            // NumberFormatException aborts the whole sum.
            String price = orderInfo.totalMoney(freight);
            LogUtils.info("data", "money:" + price + " freight:" + freight);
            temTotalPrice = temTotalPrice + Double.parseDouble(price) + freight;
        }
        // Replaces the previous total, so repeated calls never accumulate.
        totalMoney = temTotalPrice;
    }

    public Address getAddress() {
        return address;
    }

    public ArrayList<OrderInfo$Freepostcard> getFreepostcards() {
        return freepostcards;
    }

    /**
     * 获取店铺信息列表
     * 
     * @return
     */
    public ArrayList<Store> getStores() {
        return stores;
    }

    /**
     * 商品总价信息
     * 
     * @return
     */
    public String goodsMoneyTotal() {
        return "应付总额:￥" + StringUtils.formatDecimal2(String.valueOf(totalMoney));
    }

    /**
     * 运费总计
     * 
     * @return
     */
    public String totalFreight() {
        return "运费总计:￥" + StringUtils.formatDecimal2(String.valueOf(totalFreight));
    }

}
