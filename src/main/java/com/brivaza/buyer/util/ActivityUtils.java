package com.brivaza.buyer.util;

import android.content.ComponentName;
import android.content.Context;

public final class ActivityUtils {

	private ActivityUtils() {
	}

	/** The component class name of the Activity class, for Intent.setClassName. */
	public static String getClassName(Context context, Class<?> activityClass) {
		return new ComponentName(context, activityClass).getClassName();
	}
}
