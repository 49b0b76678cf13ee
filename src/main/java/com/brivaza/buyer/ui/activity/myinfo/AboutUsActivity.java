/*
 * Shows a static about screen: onCreate inflates the about layout and sets the shared top bar's
 * title from a string resource, and onDestroy only defers to the base class.
 */
package com.brivaza.buyer.ui.activity.myinfo;

import android.os.Bundle;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * 关于我们
 */
public class AboutUsActivity  extends BaseActivity{
	private ActionBarHelper topBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_about);
		topBar = getTopBar();
		topBar.setTitleRes(R.string.setting_about_title);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
