package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

import com.brivaza.lib.util.DensityUtil;

/**
 * A tap on the area around the level list ends typing: the soft keyboard closes.
 */
final class SecondLevelClickListener implements View.OnClickListener {

	final CloudCardSetupActivity activity;

	SecondLevelClickListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		DensityUtil.hideSoftInput(activity);
	}
}
