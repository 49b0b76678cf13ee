package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

/**
 * Constants and texts of the customer rows.
 */
public final class ItemViewHolder {

    /** Extra of the customer list: the list shows the customers of one cloud card (cceid). */
    public static final String KEY_FROM_CARD = "from_card";

    /**
     * The text of a customer's source: cloud card members (source other than "o") are "云卡",
     * others by how they registered (reg_type 6 WeChat, 3 QQ, 1 phone, 7 cloud card, else other).
     */
    public static String getSourceText(String source, String regType) {
        String text;
        if (source != null && !"o".equals(source)) {
            text = "云卡";
        } else if ("6".equals(regType)) {
            text = "微信";
        } else if ("3".equals(regType)) {
            text = "QQ";
        } else if ("1".equals(regType)) {
            text = "手机";
        } else if ("7".equals(regType)) {
            text = "云卡";
        } else {
            text = "其他";
        }
        return "来源：" + text;
    }
}
