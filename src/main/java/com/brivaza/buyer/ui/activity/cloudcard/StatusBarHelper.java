package com.brivaza.buyer.ui.activity.cloudcard;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen drawn under it, and gives the bar heights the screen is laid
 * out around. statusBarColor is the colour applied by initTint (0: leave the window's colour).
 */
final class StatusBarHelper {

	static int statusBarColor;

	private final Activity activity;

	StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	/** Lets the window draw the status bar background. */
	void initStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
	}

	void initTint() {
		if (statusBarColor != 0) {
			setStatusBarTintColor(statusBarColor);
		}
	}

	void setStatusBarTintColor(int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}

	int getStatusBarHeight() {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	int getActionBarHeight() {
		TypedArray array = activity.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		int height = array.getDimensionPixelSize(0, 0);
		array.recycle();
		return height;
	}
}
