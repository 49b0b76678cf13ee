/*
 * Groups the views of one transaction message row with the TranscationActivity that owns the list.
 */
package com.brivaza.buyer.ui.activity.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TranscationHolder {
	final TranscationActivity activity;
	TextView timeView;
	TextView messageTitleView;
	TextView dateView;
	TextView detailView;
	TextView messageContentView;
	LinearLayout rootLayout;
	ImageView icon;

	TranscationHolder(TranscationActivity ta) {
		activity = ta;
	}
}
