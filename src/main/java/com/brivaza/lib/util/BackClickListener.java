package com.brivaza.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Parses "yyyy-MM-dd" dates (the name is the callers').
 */
public final class BackClickListener {

	private BackClickListener() {
	}

	/** The day at midnight, default time zone. Text that does not parse gives the current time. */
	public static Calendar toCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			LogUtils.warn("BackClickListener", "not a date: " + date);
		}
		return calendar;
	}
}
