/*
 * Regex checks for passwords and digit strings.
 */
package com.brivaza.buyer.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {
	public static boolean isValidPassword(String password) {
		// Allows 6 to 16 characters from letters, digits and the listed symbols.
		String regex = "^[0-9A-Za-z_\\-\\.+|~!@#$%^&*]{6,16}$";
		return Pattern.compile(regex).matcher(password).matches();
	}

	public static boolean endsWithDigits(String str) {
		String regex = "[0-9]+$";
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(str);
		// matches() needs the whole string to be digits, so "a12" gives false and "12" true.
		return ma.matches();
	}
}
