/*
 * Carries credit-payment state for an order, with every amount and flag kept as a String and
 * exposed through plain getters and setters.
 */
package com.brivaza.buyer.model.shopcar;

/**
 * 信用支付状态
 */
public class CreditCard {
    /** 购买商品总价格 */
    private String totalamount;
    /**运费*/
    private String shipping_fee;
    /**
     * Stored and returned as text with no conversion.
     */
    private String baoxiaoAmount;
    /**  信用支付剩余额度  */
    private String enableCreditCardMoney;
    /** 是否设置了支付密码 */
    private String isSetPayPass;
    /** 是否开启信用额度支付
     */
    private String creditCardStatus;
    /** 信用支付 是否开启  */
    private String hasCreditCard;
    /** 是否信用支付中  */
    private String allCreditPay;
    /**
     * Returns allCreditPay; the accessor's name differs from the field name, as does
     * setAll_credit_pay.
     */
    public String getAll_credit_pay() {
        return allCreditPay;
    }
    public String getBaoxiaoAmount() {
        return baoxiaoAmount;
    }
    /**
     * Kept apart from hasCreditCard; the two are separate flags.
     */
    public String getCreditCardStatus() {
        return creditCardStatus;
    }
    /**
     * The remaining limit is text; parse it before comparing with totalamount.
     */
    public String getEnableCreditCardMoney() {
        return enableCreditCardMoney;
    }
    public String getHasCreditCard() {
        return hasCreditCard;
    }
    /**
     * Flag text returned as is, null when absent; compare as a string.
     */
    public String getIsSetPayPass() {
        return isSetPayPass;
    }
    public String getShipping_fee() {
        return shipping_fee;
    }
    /**
     * Total price as text; shipping_fee is a separate field and is not added here.
     */
    public String getTotalamount() {
        return totalamount;
    }
    public void setAll_credit_pay(String all_credit_pay) {
        this.allCreditPay = all_credit_pay;
    }
    public void setBaoxiaoAmount(String baoxiaoAmount) {
        this.baoxiaoAmount = baoxiaoAmount;
    }
    public void setCreditCardStatus(String creditCardStatus) {
        this.creditCardStatus = creditCardStatus;
    }
    public void setEnableCreditCardMoney(String enableCreditCardMoney) {
        this.enableCreditCardMoney = enableCreditCardMoney;
    }
    public void setHasCreditCard(String hasCreditCard) {
        this.hasCreditCard = hasCreditCard;
    }
    public void setIsSetPayPass(String isSetPayPass) {
        this.isSetPayPass = isSetPayPass;
    }
    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }
    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }
}
