// Stand-in for the page analytics helper kept beside Umeng analytics: nothing is collected or sent.
package com.umeng.analytics;

import android.app.Activity;

public class PageAnalyticsUtil {
	public static void onPageStart(Activity activity) {
	}

	public static void onPageEnd(Activity activity) {
	}
}
