/*
 * Ends the colour and size page by returning tagliaMap in the extras under "back" and finishing.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * "完成" hands the colour-to-sizes map back as "back" with result 100.
 */
final class CompleteClickListener implements View.OnClickListener {
	final AddColorAndTagliaActivity activity;

	CompleteClickListener(AddColorAndTagliaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		Bundle extras = new Bundle();
		extras.putSerializable("back", activity.tagliaMap);
		data.putExtras(extras);
		// The result code is 100, not RESULT_OK, so the caller must test for 100.
		activity.setResult(100, data);
		activity.finish();
	}
}
