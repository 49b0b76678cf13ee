/*
 * Models one order as the server sends it. Most numeric fields are kept as strings, and getters
 * parse them on demand, returning zero when the text is null or malformed. The list getters put an
 * empty list in place the first time they meet null, so callers can iterate without null checks.
 * The order's group is held both as the raw opType string and as an OrderType. The OrderType stays
 * null until parseType() or setType() runs, and setType() also rewrites opType so the two agree.
 * The nested Message, OrderGoods and SkuInfo types carry buyer messages, line items and per colour
 * and size quantities.
 */
package com.brivaza.buyer.model.order;

import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.ui.activity.order.OrderType;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单信息
 * 
 */
public class Order implements Serializable {
	
    private static final long serialVersionUID = 1L;

    /**
     * 订单编号（数字）
     */
    private int orderId;

    /**
     * 订单编号
     */
    private String orderSn = "";
    /**
     * 订单类型
     */
    private String orderExtension = "";
    /**
     * 店铺编号
     */
    private String storeId = "";
    /**
     * 店铺名称
     */
    private String storeName = "";
    /**
     * 店铺地址
     */
    private String storeAddress = "";
    /**
     * 是否混合单 1：混合单
     */
    private String isMix = "";
    /**
     * 店铺优惠信息
     */
    private String storePromotionInfo = "";
    /**
     * 订单金额
     */
    private String orderAmount = "0";
    /**
     * 总价格
     */
    private String totalPrice = "0";
    /**
     * 状态
     */
    private String status = "0";
    /**
     * 状态标题
     */
    private String statusTitle = "";
    /**
     * 添加时间
     */
    private String addTime = "0";
    /**
     * 付款时间
     */
    private String payTime = "0";
    /**
     * 发货时间
     */
    private String shipTime = "0";

    /**
     * 完成时间
     */
    private String finishedTime = "0";
    /**
     * 快递费
     */
    private String shippingFee = "0";
    /**
     * 款式数量
     */
    private String styleCount = "0";
    /**
     * 商品总数
     */
    private String totalCount = "0";
    /**
     * 订单分组类型
     */
    private String opType = "0";
    /**
     * 收货人姓名
     */
    private String consignee = "";
    /**
     * 收货人手机
     */
    private String mobile = "";
    /**
     * 收货地址
     */
    private String deliveryAddress = "";
    /**
     * 卖家留言
     */
    private String sellerMemo = "";

    /**
     * 留言列表
     */
    private ArrayList<Message> buyerMsg;


    /**
     * 商品列表
     */
    private ArrayList<OrderGoods> goodsList;

    /**
     * 订单类型
     */
    @Expose(serialize = false, deserialize = false)
    private OrderType type;

    @Expose(serialize = false, deserialize = false)
    public boolean moreGoodsShown = false;

    /**
     * Parses the stored timestamp text. Any parse failure, including null or "", returns 0, so a
     * missing time cannot be told apart from zero. The pay, ship and finish time getters work the
     * same way.
     */
    public long getAddTime() {
        try {
            return Long.parseLong(addTime);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public long getFinishedTime() {
        try {
            return Long.parseLong(finishedTime);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * Replaces a null list with an empty one and keeps it, so later calls return that same list
     * and items added through it stay on the order.
     */
    public ArrayList<OrderGoods> getGoodsList() {
        if (goodsList == null) {
            goodsList = new ArrayList<OrderGoods>();
        }
        return goodsList;
    }

    public String getLastMessage() {
        // The newest message is taken to be the last element. With no messages this returns "",
        // and Message.getContent() also maps null content to "".
        return buyerMsg != null && !buyerMsg.isEmpty() ? buyerMsg.get(buyerMsg.size() - 1).getContent() : "";
    }

    public ArrayList<Message> getMessages() {
        if (buyerMsg == null) {
            buyerMsg = new ArrayList<Message>();
        }
        return buyerMsg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpType() {
        return opType;
    }

    /**
     * Parsed as a double, so "12.50" gives 12.5, while "" or "abc" gives 0. Shipping fee and total
     * price follow the same rule.
     */
    public double getOrderAmount() {
        try {
            return Double.parseDouble(orderAmount);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public long getPayTime() {
        try {
            return Long.parseLong(payTime);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getSellerMemo() {
        return sellerMemo;
    }

    public long getShipTime() {
        try {
            return Long.parseLong(shipTime);
        } catch (Exception e) {
            return 0;
        }
    }

    public double getShippingFee() {
        try {
            return Double.parseDouble(shippingFee);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getStatus() {
        return status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * 店铺优惠信息
     * @return
     */
    public String getStorePromotionInfo() {
    	// Covers a deserializer writing null over the "" default.
    	return null == storePromotionInfo ? "" : storePromotionInfo;
    }
    
    public int getStyleCount() {
        try {
            return Integer.parseInt(styleCount);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getTotalCount() {
        try {
            return Integer.parseInt(totalCount);
        } catch (Exception e) {
            return 0;
        }
    }

    public double getTotalPrice() {
        try {
            return Double.parseDouble(totalPrice);
        } catch (Exception e) {
            return 0;
        }
    }

    public OrderType getType() {
        return type;
    }

    /**
     * 是否为报销单
     *
     * @return
     */
    public boolean isBaoXiao() {
        // Reimbursement orders are those whose orderExtension is exactly "2". The literal is
        // compared first, so a null field gives false.
        return "2".equals(orderExtension);
    }

    public boolean isMix() {
        // Only "1" marks a mixed order; null or any other value gives false.
        return "1".equals(isMix);
    }

    /**
     * Turns opType into an OrderType. When opType cannot be parsed, res stays 0, so "x" becomes
     * getTypeOrAll(0). For a deserialized order, getType() returns null until this has been
     * called.
     */
    public void parseType() {
        int res = 0;
        try {
            res = Integer.parseInt(opType);
        } catch (Exception e) {
        }
        type = OrderType.getTypeOrAll(res);
    }

    /**
     * Writes the type's numeric op type back into opType as a string, so the raw and parsed forms
     * match.
     */
    public void setType(OrderType type) {
        this.type = type;
        opType = String.valueOf(type.getOpType());
    }

    /**
     * 留言
     *
     */
    public static class Message implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * 留言编号
         */
        private int messageId;

        /**
         * 留言时间
         */
        private String addTime;

        /**
         * 内容
         */
        private String content;

        /**
         * Uses the same lenient parse as the order times: null or non-numeric text gives 0.
         */
        public long getAddTime() {
            try {
                return Long.parseLong(addTime);
            } catch (Exception e) {
                return 0;
            }
        }

        public String getContent() {
            return null == content ? "" : content;
        }

        public int getMessageId() {
            return messageId;
        }

    }

    /**
     * 订单商品信息
     *
     */
    public static class OrderGoods extends Goods {

        private static final long serialVersionUID = 1L;

        /**
         * 款式总价
         */
        private String totalPrice = "0";

        /**
         * sku_info信息
         */
        private ArrayList<SkuInfo> specInfo;

        /**
         * 商品数量（总数）
         */
        private String totalCount = "0";
        /**
         * 颜色数量
         */
        private String colorCount = "0";

        /**
         * 尺码数量
         */
        private String sizeCount = "0";

        /**
         * Colour and size counts are returned as raw strings, while totalPrice is parsed.
         */
        public String getColorCount() {
            return colorCount;
        }

        public String getSizeCount() {
            return sizeCount;
        }

        /**
         * Creates and keeps an empty SKU list on first use, as Order.getGoodsList() does.
         */
        public ArrayList<SkuInfo> getSpecInfo() {
            if (specInfo == null) {
                specInfo = new ArrayList<SkuInfo>();
            }
            return specInfo;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Parsed as a float, not a double like the order-level prices. "" or malformed text gives
         * 0.
         */
        public float getTotalPrice() {
            try {
                return Float.parseFloat(totalPrice);
            } catch (Exception e) {
                return 0;
            }
        }

    }

    /**
     * SKU信息
     *
     */
    public static class SkuInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * 颜色
         */
        private String color = "";

        /**
         * 尺码
         */
        private String size = "";

        /**
         * SKU对应的商品数量
         */
        private String quantity = "0";

        public String getColor() {
            return color;
        }

        public String getQuantity() {
            // Only null is replaced, by "". Callers that parse the quantity must still handle
            // empty or non-numeric text.
            return null == quantity ? "" : quantity;
        }

        public String getSize() {
            return size;
        }

    }

}
