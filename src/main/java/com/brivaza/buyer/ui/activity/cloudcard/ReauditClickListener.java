package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

/**
 * "重审" after a failed audit submits the card again through the save button.
 */
final class ReauditClickListener implements View.OnClickListener {

	final CloudCardSetupActivity activity;

	ReauditClickListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.saveButton.performClick();
	}
}
