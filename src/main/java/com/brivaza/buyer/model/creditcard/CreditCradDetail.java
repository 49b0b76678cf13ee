/*
 * Holds one credit bill detail record: ids, times, amounts split by payment source, order data,
 * return amounts, and type and status codes, with most ids and codes kept as strings. Besides
 * plain getters and setters it offers boolean helpers that compare billType with the strings "1",
 * "2" and "3" and that test whether each payment amount is above zero, so views can decide which
 * rows to show. The string checks call equals on the literal, so a null field gives false instead
 * of an exception.
 */
package com.brivaza.buyer.model.creditcard;

/**
 * 详情中的数据
 * 
 */
public class CreditCradDetail {

    private double creditCardLoanExpired; // 信用额度逾期金额（预留）
    /**
     * Kept as a string; no helper in this class interprets it.
     */
    private String repaymentStatus; // 还款状态： 1.已还款 2.未还款
    private String billId; // 记录ID
    private long createTime; // 记录生成时间
    private String buyer_id; // 买家ID
    private double creditCardLoan; // 信用额度贷款（已还款）
    private double brivazaAccountPay; // e记账户支付金额
    private double creditCardPay; // 信用额度支付（未还款），creditCardLoan
    private double otherPay; // 其它支付金额
    private double orderAmount; // 总的支付金额
    private String order_status; // 订单状态
    private String orderId; // 订单ID
    private String orderSn; // 订单编号
    private String seller_name; // 卖家名称
    private String billNum; // 记录编码
    private String billType; // 记录类型，1：消费
    /**
     * Held as text, so it takes no part in numeric checks such as isShowReturnMoney.
     */
    private String returnSuccessMoney; // 退款成功金额
    private String creditCardStatus; // 信用卡账户状态
    private String payTypeText; // 支付方式文字描述
    private double returnMoney; // 退货金额

    public String getBillId() {
        return billId;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getBillType() {
        return billType;
    }

    /**
     * 是不是类型1 和 3
     * 
     * @return
     */
    public boolean getBillTypeStatus() {
        // True for type "1" or "3" and false for "2", any other value or null; e.g. "3" gives true
        // and "2" gives false.
        if ("1".equals(billType) || "3".equals(billType)) {
            return true;
        }
        return false;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getCreditCardLoan() {
        return creditCardLoan;
    }

    public double getCreditCardLoanExpired() {
        return creditCardLoanExpired;
    }

    public double getCreditCardPay() {
        return creditCardPay;
    }

    public String getCreditCardStatus() {
        return creditCardStatus;
    }

    public double getBrivazaAccountPay() {
        return brivazaAccountPay;
    }

    /**
     * Each of these three checks tests one exact string, so values such as " 1" or "01" do not
     * match.
     */
    public boolean isBillType1() {
        if ("1".equals(billType)) {
            return true;
        }
        return false;
    }

    public boolean isBillType2() {
        if ("2".equals(billType)) {
            return true;
        }
        return false;
    }

    public boolean isBillType3() {
        if ("3".equals(billType)) {
            return true;
        }
        return false;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public double getOtherPay() {
        return otherPay;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    /**
     * Reads repaymentTime, declared just below, which stays 0 when never set.
     */
    public long getRepaymentTime() {
        return repaymentTime;
    }

    /**
     * Declared between the methods but an ordinary instance field with a getter and setter like
     * the rest.
     */
    private long repaymentTime;

    public double getReturnMoney() {
        return returnMoney;
    }

    public String getReturnSuccessMoney() {
        return returnSuccessMoney;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public boolean isShowCredit() {
        // Strictly above zero: a zero or negative credit payment returns false; e.g. 0.0 gives
        // false and 0.01 gives true.
        if (this.creditCardPay > 0.0) {
            return true;
        }
        return false;
    }

    public boolean isShowEellypay() {
        // Same rule for the account payment amount: only a positive value returns true.
        if (this.brivazaAccountPay > 0.0) {
            return true;
        }
        return false;
    }

    public boolean isShowOtherpay() {
        // Same rule again for the amount paid by other means.
        if (this.otherPay > 0.0) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示退款
     * 
     * @return
     */
    public boolean isShowReturnMoney() {
        // Tests the double returnMoney, not the string returnSuccessMoney; e.g. 12.5 gives true
        // and 0 gives false.
        if (returnMoney > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreditCardLoan(double creditCardLoan) {
        this.creditCardLoan = creditCardLoan;
    }

    public void setCreditCardLoanExpired(double creditCardLoanExpired) {
        this.creditCardLoanExpired = creditCardLoanExpired;
    }

    public void setCreditCardPay(double creditCardPay) {
        this.creditCardPay = creditCardPay;
    }

    public void setCreditCardStatus(String creditCardStatus) {
        this.creditCardStatus = creditCardStatus;
    }

    public void setBrivazaAccountPay(double brivazaAccountPay) {
        this.brivazaAccountPay = brivazaAccountPay;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOtherPay(double otherPay) {
        this.otherPay = otherPay;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public void setRepaymentStatus(String repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public void setRepaymentTime(long repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public void setReturnMoney(double returnMoney) {
        this.returnMoney = returnMoney;
    }

    public void setReturnSuccessMoney(String returnSuccessMoney) {
        this.returnSuccessMoney = returnSuccessMoney;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }
}
