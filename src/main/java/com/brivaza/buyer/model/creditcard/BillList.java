/*
 * Holds a bill list together with the account's credit totals: amount borrowed, expiring and
 * expired loans, expiring interest, limit, available limit, account status and the auto-pay flag.
 * The three status codes are exposed as constants for comparison with getCreditCardStatus. Every
 * value has a plain getter and setter with no checks, and billList stays null until set.
 */
package com.brivaza.buyer.model.creditcard;

import java.io.Serializable;
import java.util.List;

/**
 * BillList
 *
 */
public class BillList implements Serializable {

  private static final long serialVersionUID = -7708092764904731301L;

  /**
   * Compare these against getCreditCardStatus; no other status codes are defined here.
   */
  public static final int STATUS_TERMINATED = 201; // 账户已注销
  public static final int STATUS_PAUSE = 301; // 账户已暂停
  public static final int STATUS_ACTIVE = 101; // 账户已激活

  private List<Bill> billList;
  private double creditCardLoan; // 信用贷款已借
  private double creditCardLoanExpiring; // 即将逾期的信用额度贷款
  private double creditCardLoanExpiringInterest; // 即将逾期产生的利息
  private double creditCardLoanExpired; // 已逾期信用额度贷款
  private double creditCardMoney; // 信用额度
  private int creditCardStatus; // 白条账号状态
  /**
   * Kept as a string holding "0" or "1", whereas CreditCardHome stores the same flag as an int, so
   * values need converting when passed between the two.
   */
  private String isAutoPay; // 是否开启自动还款:0：否，1是
  private double enableCreditCardMoney; // 可用信用额

  public List<Bill> getBillList() {
    return billList;
  }

  public double getCreditCardLoan() {
    return creditCardLoan;
  }

  public double getCreditCardLoanExpired() {
    return creditCardLoanExpired;
  }

  public double getCreditCardLoanExpiring() {
    return creditCardLoanExpiring;
  }

  public double getCreditCardLoanExpiringInterest() {
    return creditCardLoanExpiringInterest;
  }

  public double getCreditCardMoney() {
    return creditCardMoney;
  }

  public int getCreditCardStatus() {
    return creditCardStatus;
  }

  public double getEnableCreditCardMoney() {
    return enableCreditCardMoney;
  }

  public String getIsAutoPay() {
    return isAutoPay;
  }

  /**
   * Stores the given list reference itself, so later changes to that list show through
   * getBillList.
   */
  public void setBillList(List<Bill> billList) {
    this.billList = billList;
  }

  public void setCreditCardLoan(double creditCardLoan) {
    this.creditCardLoan = creditCardLoan;
  }

  public void setCreditCardLoanExpired(double creditCardLoanExpired) {
    this.creditCardLoanExpired = creditCardLoanExpired;
  }

  public void setCreditCardLoanExpiring(double creditCardLoanExpiring) {
    this.creditCardLoanExpiring = creditCardLoanExpiring;
  }

  public void setCreditCardLoanExpiringInterest(double creditCardLoanExpiringInterest) {
    this.creditCardLoanExpiringInterest = creditCardLoanExpiringInterest;
  }

  public void setCreditCardMoney(double creditCardMoney) {
    this.creditCardMoney = creditCardMoney;
  }

  public void setCreditCardStatus(int creditCardStatus) {
    this.creditCardStatus = creditCardStatus;
  }

  public void setEnableCreditCardMoney(double enableCreditCardMoney) {
    this.enableCreditCardMoney = enableCreditCardMoney;
  }

  public void setIsAutoPay(String isAutoPay) {
    this.isAutoPay = isAutoPay;
  }

}
