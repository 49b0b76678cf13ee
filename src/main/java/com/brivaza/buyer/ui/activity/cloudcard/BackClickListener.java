package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

/**
 * The preview's own back arrow closes the screen.
 */
final class BackClickListener implements View.OnClickListener {

	final CloudCardPreviewActivity activity;

	BackClickListener(CloudCardPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
