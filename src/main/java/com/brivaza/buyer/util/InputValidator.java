package com.brivaza.buyer.util;

import java.util.regex.Pattern;

/**
 * Checks typed phone numbers and SMS codes.
 */
public final class InputValidator {

	/** A mainland mobile number: 11 digits starting with 1. */
	private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");

	/** An SMS verification code: 4 to 6 digits. */
	private static final Pattern VERIFY_CODE = Pattern.compile("^[0-9]{4,6}$");

	private InputValidator() {
	}

	public static boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text.trim()).matches();
	}

	public static boolean isVerifyCode(String text) {
		return text != null && VERIFY_CODE.matcher(text.trim()).matches();
	}
}
