package com.brivaza.lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Layout-time callbacks and small view lookups.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/** Runs the listener after each layout of the view until it reports it is done. */
	public static void attachLayoutListener(View view, OneShotLayoutListener listener) {
		listener.attach(view);
	}

	/** The view after this one in its parent, or null if it is the last. */
	public static View getNextSibling(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		int index = parent.indexOfChild(view);
		return index + 1 < parent.getChildCount() ? parent.getChildAt(index + 1) : null;
	}

	public static void disableOverScroll(View view) {
		view.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/** The Activity's content frame (android.R.id.content). */
	public static View getContentView(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	/** Prepares a list or grid whose items are dragged: no selector highlight under the finger. */
	public static void initView(AbsListView view) {
		view.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
}
