package com.brivaza.lib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting in the default time zone. Open for extension (buyer.util.DateFormatter).
 */
public class DateFormatter {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	public DateFormatter() {
	}

	public static String formatMillisWithPattern(long millis, String pattern) {
		return formatWithPattern(new Date(millis), pattern);
	}

	public static String formatWithPattern(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** "刚刚", "5分钟前", "3小时前", "2天前", or the date for a month and more. */
	public static String formatTimeAgo(Date date) {
		long ago = System.currentTimeMillis() - date.getTime();
		if (ago < MINUTE) {
			return "刚刚";
		} else if (ago < HOUR) {
			return ago / MINUTE + "分钟前";
		} else if (ago < DAY) {
			return ago / HOUR + "小时前";
		} else if (ago < 30 * DAY) {
			return ago / DAY + "天前";
		}
		return formatWithPattern(date, "yyyy-MM-dd");
	}

	/** "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year, else the full date. */
	public static String formatChatTime(Date date) {
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar today = Calendar.getInstance();
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (isSameDay(then, today)) {
			return formatWithPattern(date, "HH:mm");
		} else if (isSameDay(then, yesterday)) {
			return formatWithPattern(date, "昨天 HH:mm");
		} else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return formatWithPattern(date, "MM-dd HH:mm");
		}
		return formatWithPattern(date, "yyyy-MM-dd HH:mm");
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
				&& a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}
}
