/*
 * Shows a bundled subway map page from the app's assets in a JavaScript-enabled WebView, titled
 * with the Intent's "title" extra.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

/**
 * WebView显示地铁图
 * 
 */
public class PoiSerchWebView extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_webview);
		ActionBarHelper actionBar = getTopBar();
		actionBar.setupLayout();
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		Intent intent = getIntent();
		intent.getStringExtra("url");
		// Page loading is handled by PoiSearchWebViewClient, which receives this activity.
		webView.setWebViewClient(new PoiSearchWebViewClient(this));
		actionBar.setTitle(intent.getStringExtra("title"));
		// Always loads the same asset page, whatever extras came with the Intent.
		webView.loadUrl("file:///android_asset/subway.html");
	}

}
