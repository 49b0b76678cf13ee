package com.brivaza.buyer.ui.activity.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view references for a transaction item, holding the TranscationActivity passed in.
 */
final class TranscationHolder {
	final TranscationActivity activity;
	TextView headTimeView;
	TextView bodyTimeView;
	TextView titleView;
	TextView contentView;
	TextView statusView;
	LinearLayout rootLayout;
	ImageView icon;

	TranscationHolder(TranscationActivity ta) {
		activity = ta;
	}
}
