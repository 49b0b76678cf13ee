/*
 * Base for screens drawn under a translucent status bar. Subclasses supply a content layout id and
 * a top view id, and onCreate pushes that top view down by the computed bar height. setupStatusBar
 * sets the translucent flag on KitKat and later, builds the StatusBarHelper that subclasses use
 * and computes statusBarHeight. It runs again on every onResume.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brivaza.buyer.ui.activity.BaseActivity;

public abstract class BaseStatusActivity extends BaseActivity {
	protected StatusBarHelper statusBarHelper;

	private int statusBarHeight;

	private void setupStatusBar() {
		if (isKitKatOrLater()) {
			Window window = getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			// 透明状态栏
			attributes.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | attributes.flags);
			window.setAttributes(attributes);
		}
		statusBarHelper = new StatusBarHelper(this);
		statusBarHelper.initStatusBar();
		statusBarHelper.initTint();
		// Action bar showing: on KitKat+ the height is status plus action bar height; below KitKat
		// it is left unchanged. Action bar hidden: the height is the status bar height on KitKat+
		// and 0 before. Since onCreate hides the action bar first, the hidden case applies there.
		if (getSupportActionBar().isShowing()) {
			if (isKitKatOrLater()) {
	            statusBarHeight = (statusBarHelper.getStatusBarHeight() + statusBarHelper.getActionBarHeight());
			}
		} else {
			statusBarHeight = statusBarHelper.getStatusBarHeight();
			if (!isKitKatOrLater()) {
				statusBarHeight = 0;
			}
		}
	}

	private static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * 加載layout，{fittedLayout, toFiltLayout}
	 */
	protected abstract int[] getLayoutIds();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Index 0 is the content layout and index 1 is the top view id; that view's layout params
        // must be FrameLayout.LayoutParams for the cast below.
        setContentView(getLayoutIds()[0]);
        getSupportActionBar().hide();
        setupStatusBar();
        ViewGroup topView = (ViewGroup)findViewById(getLayoutIds()[1]);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)topView.getLayoutParams();
        layoutParams.setMargins(0, this.statusBarHeight, 0, 0);
        topView.setLayoutParams(layoutParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupStatusBar();
	}

}
