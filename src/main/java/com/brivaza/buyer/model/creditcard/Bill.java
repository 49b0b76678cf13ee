/*
 * Represents one credit bill entry: its type, linked order, status text, creation time, loan
 * amounts, repayment deadline and the return and repayment flags. Identity is the bill id alone:
 * equals and hashCode both look only at billId, so two instances with the same id count as equal
 * in sets and maps even when other fields differ. Type codes 1, 2 and 3 are given as constants.
 */
package com.brivaza.buyer.model.creditcard;

import java.io.Serializable;

/**
 * BillInfo
 *
 */
public class Bill implements Serializable {

  /**
   * Fixed serialization version; changing it breaks reading instances that were serialized before.
   */
  private static final long serialVersionUID = 829202701883840572L;
  /**
   * 订单消费
   */
  public static final int TYPE_EXPENDITURE = 1;
  /**
   * 还款
   */
  public static final int TYPE_REPAYMENT = 2;
  /**
   * 退款
   */
  public static final int TYPE_RETURN = 3;

  private int billId; // 账单Id
  private int billType; // 账单类型
  private int orderId; // 订单Id
  private String orderSn; // 订单编号
  private String billStatusText; // 账单状态说明
  private long createTime; // 账单生成时间
  private double creditCardLoan; // 信用额度贷款金额
  private double creditCardLoanExpired; // 已逾期信用额度贷款
  /**
   * Held as an int, while createTime is a long.
   */
  private int repaymentDay; // 应还最后时间，时间戳
  private String repaymentDayText; // 应还最后时间文字说明
  private int isReturn; // 是否退货（1:退货 2:已退货）
  private int repaymentStatus; // 还款状态(1:已还款 2:未还款)

  public int getBillId() {
    return billId;
  }

  public String getBillStatusText() {
    return billStatusText;
  }

  public int getBillType() {
    return billType;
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

  public int getIsReturn() {
    return isReturn;
  }

  public int getOrderId() {
    return orderId;
  }

  public String getOrderSn() {
    return orderSn;
  }

  public int getRepaymentDay() {
    return repaymentDay;
  }

  public String getRepaymentDayText() {
    return repaymentDayText;
  }

  public int getRepaymentStatus() {
    return repaymentStatus;
  }

  public void setBillId(int billId) {
    this.billId = billId;
  }

  public void setBillStatusText(String billStatusText) {
    this.billStatusText = billStatusText;
  }

  public void setBillType(int billType) {
    this.billType = billType;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  /**
   * Takes a boxed Double that is unboxed into the primitive field, so passing null throws
   * NullPointerException; the same holds for setCreditCardLoanExpired.
   */
  public void setCreditCardLoan(Double creditCardLoan) {
    this.creditCardLoan = creditCardLoan;
  }

  public void setCreditCardLoanExpired(Double creditCardLoanExpired) {
    this.creditCardLoanExpired = creditCardLoanExpired;
  }

  public void setIsReturn(int isReturn) {
    this.isReturn = isReturn;
  }

  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }

  public void setOrderSn(String orderSn) {
    this.orderSn = orderSn;
  }

  public void setRepaymentDay(int repaymentDay) {
    this.repaymentDay = repaymentDay;
  }

  public void setRepaymentDayText(String repaymentDayText) {
    this.repaymentDayText = repaymentDayText;
  }

  public void setRepaymentStatus(int repaymentStatus) {
    this.repaymentStatus = repaymentStatus;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    // Compares exact classes instead of using instanceof, so an instance of a subclass never
    // equals a Bill.
    if (getClass() != obj.getClass()) {
      return false;
    }

    Bill other = (Bill) obj;
    if (this.billId != other.billId) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // Depends only on billId to stay consistent with equals; e.g. billId 5 gives 31 + 5 = 36, and
    // a very large id just wraps around in int arithmetic.
    int result = prime + this.billId;
    return result;
  }
}
