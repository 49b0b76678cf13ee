package com.brivaza.sellerbuyer.util;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that reports the page's loading to a WebProgressCallback: progress on start, hidden
 * on finish, or the error text when loading failed. Remembers the url last started.
 */
public final class PageWebViewClient extends WebViewClient {

	private WebView webView;
	private WebProgressCallback callback;
	private boolean failed;
	private String url;

	public PageWebViewClient(WebView webView, WebProgressCallback callback) {
		this.webView = webView;
		this.callback = callback;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.url = url;
		failed = false;
		if (callback != null) {
			callback.showProgress();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (callback != null && !failed) {
			callback.hideProgress();
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		failed = true;
		if (callback != null) {
			callback.showError(description);
		}
	}

	/** The url of the page last started, to load it again after an error. */
	public String getUrl() {
		return url;
	}

	/** Stops loading and drops the callback; call when the screen is destroyed. */
	public void release() {
		if (webView != null) {
			webView.stopLoading();
		}
		webView = null;
		callback = null;
	}
}
