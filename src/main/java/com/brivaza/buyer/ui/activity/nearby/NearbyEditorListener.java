/*
 * Handles the search key on NearbyActivity's search field: a non-empty query goes to launchDetail
 * with NearbyDetailActivity, while an empty one shows a prompt toast.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

final class NearbyEditorListener implements TextView.OnEditorActionListener {
	final NearbyActivity activity;

	NearbyEditorListener(NearbyActivity nearbyActivity) {
		this.activity = nearbyActivity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		// 3: EditorInfo.IME_ACTION_SEARCH
		if (3 == actionId) {
			String query = activity.searchEdit.getText().toString();
			if (TextUtils.isEmpty(query)) {
				Toast.makeText(activity, "请输入目的地", Toast.LENGTH_SHORT).show();
			} else {
				activity.launchDetail(NearbyDetailActivity.class, query);
			}
		}
		// Returning true for every action id marks the event as consumed even when no search
		// action occurred.
		return true;
	}
}
