/*
 * Parses an Alipay result string by splitting it on ';' and keeping the braced values of
 * resultStatus and memo. Any other part is ignored.
 */
package com.brivaza.buyer.pay.result;

import android.text.TextUtils;

/**
 * 支付宝支付结果, 格式为 resultStatus={9000};memo={...};result={...}。9000 为成功, 8000 为确认中
 */
public final class PayStatus {

	private String resultStatus;
	private String memo;

	public PayStatus(String rawResult) {
		// Null or empty input leaves both fields null, so isSuccess and isConfirming return false
		// and getMessage returns null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	/**
	 * For example, "memo={done}" with the key memo gives "done", while a part without the braces
	 * gives "" rather than null.
	 */
	private static String valueOf(String part, String key) {
		String prefix = key + "={";
		if (part.startsWith(prefix) && part.endsWith("}")) {
			return part.substring(prefix.length(), part.length() - 1);
		}
		return "";
	}

	public boolean isSuccess() {
		return "9000".equals(resultStatus);
	}

	public boolean isConfirming() {
		return "8000".equals(resultStatus);
	}

	public String getMessage() {
		return memo;
	}
}
