/*
 * Finishes the colour and size page without calling setResult, so the caller gets RESULT_CANCELED
 * and no data.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.view.View;

/**
 * Back without handing a result.
 */
final class ReturnClickListener implements View.OnClickListener {
	final AddColorAndTagliaActivity activity;

	ReturnClickListener(AddColorAndTagliaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
