/*
 * Click handler that closes the hot-shot screen by finishing the HotShotActivity it was given.
 */
package com.brivaza.buyer.ui.activity.hotshot;

import android.view.View;
import android.view.View.OnClickListener;

final class CloseClickListener implements OnClickListener {
	final HotShotActivity activity;

	CloseClickListener(HotShotActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
