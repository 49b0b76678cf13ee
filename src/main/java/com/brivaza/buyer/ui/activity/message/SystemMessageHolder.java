/*
 * Keeps the four text views of one system message row so a recycled row skips findViewById.
 */
package com.brivaza.buyer.ui.activity.message;

import android.widget.TextView;

final class SystemMessageHolder {
	final SystemMessage systemMessage;
	TextView headTimeView;
	TextView typeView;
	TextView subTimeView;
	TextView contentView;
	
	SystemMessageHolder(SystemMessage sm) {
		systemMessage = sm;
	}
}
