/*
 * Copies a share link to the clipboard when its view is clicked, then shows a confirmation toast
 * and closes the share panel it was given. ShareHelper creates one for the custom copy-link entry
 * of its share panel.
 */
package com.brivaza.buyer.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brivaza.lib.util.ToastUtils;

final class CopyLinkListener implements View.OnClickListener {
	private final Activity activity;
	private final String link;
	private final OnekeyShare share;

	CopyLinkListener(Activity activity, String link, OnekeyShare share) {
		this.activity = activity;
		this.link = link;
		this.share = share;
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final void onClick(View arg0) {
		Context context = this.activity;
		String text = link;
		// Devices before Honeycomb only offer the text-only clipboard service, while newer ones
		// take a ClipData with an empty label.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clip = (android.text.ClipboardManager)
					context.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(text);
		} else {
			android.content.ClipboardManager clipboard =
					(android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("", text);
			clipboard.setPrimaryClip(clip);
		}
		ToastUtils.showToast(this.activity, "已复制链接");
		// Closes the panel passed to the constructor, so it should be the same OnekeyShare this
		// listener is registered on.
		share.finish();
	}
}
