package com.brivaza.buyer.util;

import android.app.Activity;
import android.view.View;

/**
 * Visibility and click listeners for several views at once, either given or looked up by id in an
 * Activity.
 */
public final class ViewHelper {

	private final Activity activity;

	public ViewHelper(Activity activity) {
		this.activity = activity;
	}

	public static void setVisibility(int visibility, View... views) {
		for (View view : views) {
			view.setVisibility(visibility);
		}
	}

	public static void setOnClickListeners(View.OnClickListener listener, View... views) {
		for (View view : views) {
			view.setOnClickListener(listener);
		}
	}

	public void setClickListeners(View.OnClickListener listener, int[] ids) {
		for (int id : ids) {
			activity.findViewById(id).setOnClickListener(listener);
		}
	}

	public void hideViews(int[] ids) {
		for (int id : ids) {
			activity.findViewById(id).setVisibility(View.GONE);
		}
	}
}
