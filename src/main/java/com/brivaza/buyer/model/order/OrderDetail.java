/*
 * Seller-side detail of one cloud-store order: its identity, status, consignee, payment, amounts
 * as strings, and its goods and cloud card. The goods and card reuse OrderListInfo's nested types.
 * The class has serialVersionUID 1L, and those reused types are Serializable too, so the whole
 * object can be serialized.
 */
package com.brivaza.buyer.model.order;

import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 云店订单详情 (卖家): the order, where it goes, its goods and amounts.
 */
public class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String order_id;
    private String order_sn;// 订单编号
    /**
     * A string code in which both 20 and 21 mean paid, so a paid check must test both values.
     */
    private String status;// 0/1 已取消, 11 待付款, 20/21 已付款, 30 已发货, 40 交易完成
    private String consignee;// 收货人
    private String tel;
    private String address;// 收货地址
    /**
     * The order time is in seconds, as in OrderListInfo, so multiply by 1000 for Java dates.
     */
    private String add_time;// 下单时间 (秒)
    /**
     * A string payment code that is compared against the text values listed.
     */
    private String payment_id;// 3 支付宝, 4 微信, 0 无
    private String comment;// 买家留言
    /**
     * Test for "0" before treating this value as a tracking number.
     */
    private String invoice_no;// 物流单号, "0" 无
    private String goods_amount;// 商品金额
    private String real_shipping_fee;// 运费
    private String cloud_discount;// 平台优惠
    private String price_change;// 改价
    /**
     * Each amount here is a decimal string, so parse it with BigDecimal to keep cents exact.
     */
    private String order_amount;// 订单总金额
    private String store_name;
    /**
     * May be null, and getIs_use_cloud_card returns it unchecked.
     */
    private OrderListInfo.Is_use_cloud_card is_use_cloud_card;
    /**
     * Shares the Goods_info type with the list row, so a change to Goods_info affects both.
     */
    private ArrayList<OrderListInfo.Goods_info> goods_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus() {
        return status;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getComment() {
        return comment;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getReal_shipping_fee() {
        return real_shipping_fee;
    }

    public String getCloud_discount() {
        return cloud_discount;
    }

    public String getPrice_change() {
        return price_change;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getStore_name() {
        return store_name;
    }

    public OrderListInfo.Is_use_cloud_card getIs_use_cloud_card() {
        return is_use_cloud_card;
    }

    public ArrayList<OrderListInfo.Goods_info> getGoods_info() {
        return goods_info;
    }
}
