/*
 * Carries the parameters of a WeChat Pay request, namely app id, timestamp, nonce string, package,
 * prepay id and signature, together with a return code, a return message, the order number and a
 * credit-pay flag, all read and written through plain getters and setters.
 */
package com.brivaza.buyer.model.shopcar;

import com.google.gson.annotations.SerializedName;

public class WeiXinPay {

	/**公众号id*/
	private String appid;
	
	/**时间戳*/
	private String timestamp;
	
	/**随机串*/
	private String noncestr;
	
	/**扩展*/
	@SerializedName("package")
	private String m_package;
	
	private String prepayid;
	
	private String sign;
	
	private String retcode ,retmsg , out_trade_no;
	
	/**
	 * A primitive int, so it reads 0 when the response leaves it out.
	 */
	private int all_credit_pay;

	
	public int getAll_credit_pay() {
		return all_credit_pay;
	}

	public String getAppid() {
		return appid;
	}

	public String getM_package() {
		return m_package;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public String getSign() {
		return sign;
	}

	
	public String getTimestamp() {
		return timestamp;
	}

	public void setAll_credit_pay(int all_credit_pay) {
		this.all_credit_pay = all_credit_pay;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setM_package(String m_package) {
		this.m_package = m_package;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	
	
}
