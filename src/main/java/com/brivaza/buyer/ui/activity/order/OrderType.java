/*
 * Enumerates the order states shown to the buyer. Each state has a numeric code, a tag, a full and
 * a short label, and the two actions offered for it. Lookups by code, or by tag ignoring case,
 * scan all constants and return null when nothing matches, while getTypeOrAll falls back to ALL.
 * toString yields the tag.
 */
package com.brivaza.buyer.ui.activity.order;

/**
 * 订单类型
 */
public enum OrderType {
    ALL(0, "allorder", "全部订单", "全部", OrderAction.NONE, OrderAction.NONE),
    PENDING(1, "pending", "待付款", "待付款", OrderAction.PAY, OrderAction.CANCEL),
    ACCEPTED(2, "accepted", "等待卖家发货", "待发货", OrderAction.REMIND, OrderAction.NONE),
    SHIPPED(3, "shipped", "待确认收货", "待收货", OrderAction.RECEIVE, OrderAction.LOGISTICS),
    EVALUATE(4, "evalua", "待评价", "待评价", OrderAction.EVALUATE, OrderAction.NONE);

    private int opType;
    private String tag;
    private String name;
    private String shortName;
    private OrderAction[] actions;

    /**
     * The varargs array is kept as passed and getActions returns that same array, so writing into
     * it changes the actions for every order of that type.
     */
    OrderType(int opType, String tag, String name, String shortName, OrderAction... actions) {
        this.opType = opType;
        this.tag = tag;
        this.name = name;
        this.shortName = shortName;
        this.actions = actions;
    }

    public static OrderType getType(int opType) {
        for (OrderType type : OrderType.values()) {
            if (type.opType == opType) { return type; }
        }
        return null;
    }

    public static OrderType getType(String tag) {
        for (OrderType type : OrderType.values()) {
            if (type.tag.equalsIgnoreCase(tag)) { return type; }
        }
        return null;
    }

    public static OrderType getTypeOrAll(int opType) {
        OrderType type = getType(opType);
        return (type == null) ? OrderType.ALL : type;
    }

    public final OrderAction[] getActions() {
        return this.actions;
    }

    public final String getName() {
        return name;
    }

    public final int getOpType() {
        return opType;
    }

    public final String getShortName() {
        return shortName;
    }

    public final String getTag() {
        return tag;
    }

    @Override
    public final String toString() {
        return this.tag;
    }
}
