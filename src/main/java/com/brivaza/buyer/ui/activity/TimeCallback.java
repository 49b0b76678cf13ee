package com.brivaza.buyer.ui.activity;

import android.view.View;

import com.brivaza.buyer.net.ServerTimeTask;

/**
 * With the server time read, the access check follows; without it the retry is offered.
 */
final class TimeCallback implements ServerTimeTask.Callback {
	final GetAccessActivity activity;

	TimeCallback(GetAccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServerTime(String time) {
		if (time == null) {
			activity.refreshView.setVisibility(View.VISIBLE);
			return;
		}
		GetAccessActivity.requestAccess(activity);
	}
}
