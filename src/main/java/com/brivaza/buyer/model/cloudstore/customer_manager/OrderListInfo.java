/*
 * Holds one cloud-store order as a list row, with buyer, address, time, status and money kept as
 * strings, plus the order's goods and the cloud card used. The outer class and both nested classes
 * are Serializable with serialVersionUID 1L, so the whole row serializes. OrderDetail reuses
 * Goods_info and Is_use_cloud_card, so changing these nested classes affects both the list and the
 * detail.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 云店订单 (订单管理和订单搜索的列表项)
 */
public class OrderListInfo implements Serializable {

    /**
     * Changing this value, or the type of a serialized field, makes instances serialized before
     * the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String order_id;
    private String buyer_name;// 买家
    private String tel;
    private String address;// 收货地址
    /**
     * The value is in seconds, so multiply by 1000 before building a java.util.Date from it.
     */
    private String add_time;// 下单时间 (秒)
    /**
     * Kept as a string, so compare with equals against values such as "11", never with ==.
     */
    private String status;// 订单状态: 0/1 已取消, 11 待付款, 20 等发货, 30 已发货, 40 交易完成
    private String shipping_flag;// "0" 无需物流
    private String goods_count;// 商品件数
    /**
     * The amounts are strings, so parse them before doing arithmetic; they are not summed here.
     */
    private String order_amount;// 总价
    private String real_shipping_free;// 运费
    /**
     * getGoods_info returns this list as is and may hand back null, because no empty list is
     * substituted as it is in MarketDetail.
     */
    private ArrayList<OrderListInfo.Goods_info> goods_info;
    /**
     * Returned unchecked and may be null, so check it before reading the card's name or discount.
     */
    private OrderListInfo.Is_use_cloud_card is_use_cloud_card;

    public String getOrder_id() {
        return order_id;
    }

    public String getBuyer_name() {
        return buyer_name;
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

    public String getStatus() {
        return status;
    }

    public String getShipping_flag() {
        return shipping_flag;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getReal_shipping_free() {
        return real_shipping_free;
    }

    public ArrayList<OrderListInfo.Goods_info> getGoods_info() {
        return goods_info;
    }

    public OrderListInfo.Is_use_cloud_card getIs_use_cloud_card() {
        return is_use_cloud_card;
    }

    /**
     * 订单中的商品
     */
    public static class Goods_info implements Serializable {

        private static final long serialVersionUID = 1L;

        private String goods_name;
        private String quantity;
        private String goods_image;
        private String specification;// 颜色/尺码
        /**
         * Like the order amounts, the price is text and must be parsed before any calculation.
         */
        private String price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getSpecification() {
            return specification;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * 使用的云卡
     */
    public static class Is_use_cloud_card implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private String discount;
        private String cc_id;

        public String getName() {
            return name;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCc_id() {
            return cc_id;
        }
    }
}
