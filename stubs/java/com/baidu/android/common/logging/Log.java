// Stand-in for the Baidu push SDK's internal logger: writes to android.util.Log.
package com.baidu.android.common.logging;

public class Log {
	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}
}
