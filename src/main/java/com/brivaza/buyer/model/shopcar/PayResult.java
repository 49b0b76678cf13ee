/*
 * Carries how one payment splits across credit card, consumption points, e-coins and a third
 * party, together with the order ids it covers.
 */
package com.brivaza.buyer.model.shopcar;

public class PayResult {
	private double creditCardPay;
	private double brivazaPay;// 支持消费积分支付
	private double money;// 支持e币支付
	private String order_ids;
	private double thirdPay;

	public double getCreditCardPay() {
		return creditCardPay;
	}

	public double getBrivazaPay() {
		return brivazaPay;
	}

	public double getMoney() {
		return money;
	}

	public String getOrder_ids() {
		return order_ids;
	}

	public double getThirdPay() {
		return thirdPay;
	}

	/**
	 * Each setter takes a boxed Double and unboxes it into a primitive field, so passing null
	 * throws NullPointerException.
	 */
	public void setCreditCardPay(Double creditCardPay) {
		this.creditCardPay = creditCardPay;
	}

	public void setBrivazaPay(Double brivazaPay) {
		this.brivazaPay = brivazaPay;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public void setOrder_ids(String order_ids) {
		this.order_ids = order_ids;
	}

	public void setThirdPay(Double thirdPay) {
		this.thirdPay = thirdPay;
	}

}
