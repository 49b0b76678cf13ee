/*
 * Sets up the top bar and the 消息 title in onCreate and nothing more.
 */
package com.brivaza.buyer.ui.activity.cloudstore.message;

import android.os.Bundle;

import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;

/**
 * 消息
 */
public class CloudMessage extends CloudBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTopBar();
		setTopTitle("消息");
	}
}
