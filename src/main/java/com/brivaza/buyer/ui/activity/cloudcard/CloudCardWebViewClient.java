package com.brivaza.buyer.ui.activity.cloudcard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the card page's links inside the screen's WebView.
 */
final class CloudCardWebViewClient extends WebViewClient {

	final CloudCardWeb activity;

	CloudCardWebViewClient(CloudCardWeb activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
