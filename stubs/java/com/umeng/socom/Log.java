// Stand-in for the Umeng social SDK's internal logger: writes to android.util.Log.
package com.umeng.socom;

public class Log {
	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}
}
