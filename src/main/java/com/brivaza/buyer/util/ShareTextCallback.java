/*
 * Adjusts share text per platform before sending: for Tencent Weibo and short message it appends
 * the link to the text.
 */
package com.brivaza.buyer.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.brivaza.lib.util.LogUtils;

final class ShareTextCallback implements ShareContentCustomizeCallback {
	private final String text;
	private final String url;

	ShareTextCallback(String text, String url) {
		this.text = text;
		this.url = url;
	}

	@SuppressWarnings("javadoc")
	@Override
	public final void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		LogUtils.debug("ShareUtil", "onShare platform:" + platform.getName() + " paramsToShare:" + paramsToShare);
		String name = platform.getName();
		// Null text and text already containing "http" are left alone, so the link is not added
		// twice; otherwise "Nice shop" becomes "Nice shop " followed by the URL.
		if (text == null || text.indexOf("http") >= 0) {
			return;
		}

		if (name.equals(TencentWeibo.NAME) || name.equals(ShortMessage.NAME)) {
			paramsToShare.setText(text + " " + url);
		}
	}
}
