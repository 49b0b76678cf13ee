/*
 * Defines a process-wide log level and five wrappers that forward to android.util.Log only when
 * their priority reaches that level. Each wrapper passes its fixed priority to write, which
 * filters and formats the message.
 */
package com.brivaza.lib.util;

import android.util.Log;

/**
 * Log wrapper gated by a level (android.util.Log priorities). A message with arguments is
 * formatted with String.format.
 */
public final class LogUtils {

	/** Everything is logged. */
	public static final int LEVEL_ALL = Log.VERBOSE;

	/** Info and above. */
	public static final int DEFAULT_LEVEL = Log.INFO;

	/**
	 * Shared by every caller; setLevel changes it for all later calls, and any int is accepted.
	 */
	private static int level = DEFAULT_LEVEL;

	private LogUtils() {
	}

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public static void verbose(String tag, String message, Object... args) {
		write(Log.VERBOSE, tag, message, args);
	}

	public static void debug(String tag, String message, Object... args) {
		write(Log.DEBUG, tag, message, args);
	}

	public static void info(String tag, String message, Object... args) {
		write(Log.INFO, tag, message, args);
	}

	public static void warn(String tag, String message, Object... args) {
		write(Log.WARN, tag, message, args);
	}

	public static void error(String tag, String message, Object... args) {
		write(Log.ERROR, tag, message, args);
	}

	private static void write(int priority, String tag, String message, Object... args) {
		// Log priorities rise from VERBOSE to ERROR, so with DEFAULT_LEVEL (INFO) a debug call is
		// dropped here while warn and error pass.
		if (priority < level) {
			return;
		}
		// Formats only when arguments are given, so a message containing "%" with no arguments is
		// printed as written; a null message prints "null".
		String text = (args != null && args.length > 0) ? String.format(String.valueOf(message), args)
				: String.valueOf(message);
		Log.println(priority, tag, text);
	}
}
