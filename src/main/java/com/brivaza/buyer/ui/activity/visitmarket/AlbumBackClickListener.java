/*
 * Back-button handler for AlbumActivity that closes the album screen with a bottom push animation.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivaza.buyer.R;

/**
 * 返回回调
 */
final class AlbumBackClickListener implements OnClickListener {

	final AlbumActivity activity;

	AlbumBackClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	AlbumBackClickListener(AlbumActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		// The transition is set before finish so the closing album slides out downward.
		activity.overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
		activity.finish();
	}
}
