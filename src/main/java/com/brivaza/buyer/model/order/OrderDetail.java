package com.brivaza.buyer.model.order;

import java.io.Serializable;

/**
 * 云店订单详情 (卖家): the order and where it goes.
 */
public class OrderDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String order_id;
    private String consignee;// 收货人
    private String tel;
    private String address;// 收货地址

    public String getOrder_id() {
        return order_id;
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
}
