package com.brivaza.buyer.util.pay;

/**
 * 把服务器返回的支付宝订单参数补全为移动支付的订单串
 */
public final class PayInfoConverter {

	private PayInfoConverter() {
	}

	public static String convert(String payInfo) {
		return payInfo + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}
}
