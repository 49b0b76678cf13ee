package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

/**
 * The on/off switch: on submits status "1", off "2" (card suspended). Marks the switch as edited.
 */
final class SwitchClickListener implements View.OnClickListener {

	final CloudCardSetupActivity activity;

	SwitchClickListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.switchBox.setTag(1);
		activity.isActive = activity.switchBox.isChecked();
		activity.status = activity.isActive ? "1" : "2";
		CloudCardSetupActivity.isCardSuspended = !activity.isActive;
	}
}
