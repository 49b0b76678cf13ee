package com.brivaza.buyer.ui.activity.album2;

import android.view.View;

/**
 * Back from the album without a result.
 */
final class ImageBackClickListener implements View.OnClickListener {
	final AlbumActivity activity;

	ImageBackClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
