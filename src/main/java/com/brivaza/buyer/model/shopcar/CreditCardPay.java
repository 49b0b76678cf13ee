/*
 * Records the outcome of a credit payment: bill number, amount, record id and subject.
 */
package com.brivaza.buyer.model.shopcar;

/**
 * 信用支付
 * 
 */
public class CreditCardPay {

    /** 支付成功后返回的支付单号 */
    private String bill_no;

    /** 支付金额 */
    private double money;

    /** 账单记录ID */
    private String payRecordId;

    /** 商品名称 */
    private String subject;

    public String getBill_no() {
        return bill_no;
    }

    /**
     * Amount as a double, unlike the String amounts in CreditCard; 0.0 when unset.
     */
    public double getMoney() {
        return money;
    }

    /**
     * Accessor spelling differs from the field payRecordId.
     */
    public String getPayRecordeId() {
        return payRecordId;
    }

    public String getSubject() {
        return subject;
    }

    public void setBill_no(String billNo) {
        this.bill_no = billNo;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPayRecordeId(String payRecordeId) {
        this.payRecordId = payRecordeId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
