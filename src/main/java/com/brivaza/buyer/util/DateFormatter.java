/*
 * Static date-to-text helpers added on top of the shared library formatter.
 */
package com.brivaza.buyer.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateFormatter extends com.brivaza.lib.util.DateFormatter {

	public DateFormatter() {
	}

	public static String formatYearMonth(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		StringBuilder builder = new StringBuilder();
		builder.append(c.get(Calendar.YEAR));
		builder.append("-");
		// Calendar months are zero-based, so one is added, and there is no zero padding: a time in
		// March gives the year followed by "-3".
		builder.append(c.get(Calendar.MONTH) + 1);
		return builder.toString();
	}

	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat daySdf = new SimpleDateFormat(pattern);
		return daySdf.format(date);
	}
}
