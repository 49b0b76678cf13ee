package com.brivaza.lib.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing, encoding, price formatting and coloured text.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** MD5 of the UTF-8 bytes as 32 lower-case hex digits. */
	public static String md5Lower(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16));
				hex.append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isNotEmpty(String text) {
		return text != null && text.length() > 0;
	}

	/**
	 * A number rounded half-up to two decimals, e.g. "12.5" gives "12.50". Text that is not a number
	 * is returned as it is.
	 */
	public static String formatDecimal2(String number) {
		try {
			return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return number;
		}
	}

	/** Length where every character outside ASCII counts twice. */
	public static int getCharLength(String text) {
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			length += text.charAt(i) < 0x80 ? 1 : 2;
		}
		return length;
	}

	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String base64Encode(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * Removes the square brackets and draws the i-th [bracketed] part in colors[i]; parts beyond
	 * the given colours keep the text colour. "小计：[¥5.00]" shows "小计：¥5.00" with the
	 * price coloured.
	 */
	public static CharSequence highlightColors(String text, int... colors) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		int part = 0;
		int i = 0;
		while (i < text.length()) {
			int open = text.indexOf('[', i);
			int close = open < 0 ? -1 : text.indexOf(']', open + 1);
			if (close < 0) {
				builder.append(text, i, text.length());
				break;
			}
			builder.append(text, i, open);
			int start = builder.length();
			builder.append(text, open + 1, close);
			if (part < colors.length) {
				builder.setSpan(new ForegroundColorSpan(colors[part]), start, builder.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			part++;
			i = close + 1;
		}
		return builder;
	}

	/** As highlightColors, with colour resource ids. */
	public static CharSequence highlightColorRes(String text, Context context, int... colorRes) {
		int[] colors = new int[colorRes.length];
		for (int i = 0; i < colorRes.length; i++) {
			colors[i] = context.getResources().getColor(colorRes[i]);
		}
		return highlightColors(text, colors);
	}

	/** The text cut with "…" to fit the width in pixels at the given text size. */
	public static CharSequence ellipsize(String text, int width, float textSize) {
		if (text == null) {
			return "";
		}
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		return TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
	}
}
