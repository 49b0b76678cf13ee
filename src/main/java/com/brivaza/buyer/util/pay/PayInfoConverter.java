package com.brivaza.buyer.util.pay;

/**
 * Turns the order parameters the server sends (key="value" pairs joined by &) into the order
 * string handed to the Alipay client, by adding the fixed mobile-payment parameters. The partner
 * key that would sign the string is not in the app's code, so the string goes unsigned.
 */
public final class PayInfoConverter {

	private PayInfoConverter() {
	}

	public static String convert(String payInfo) {
		return payInfo + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
	}
}
