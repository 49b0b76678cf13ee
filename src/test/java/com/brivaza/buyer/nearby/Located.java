package com.brivaza.buyer.nearby;

import android.content.Context;

import com.brivaza.buyer.LocationsManager;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The app's location manager as a fresh app start leaves it: the test JVM keeps its static instance from
 * earlier tests (whose queued location fixes Robolectric dropped), so it is made anew and its first fix,
 * from the location stand-in, is delivered as MainActivity's start would have it.
 */
final class Located {

	private Located() {
	}

	static void afresh(Context context) {
		beforeFirstFix();
		LocationsManager.getInstance(context).ensureStarted();
		ShadowLooper.idleMainLooper();
	}

	/** No location manager yet: the next one made has no fix until its first one arrives. */
	static void beforeFirstFix() {
		try {
			Field instance = LocationsManager.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
