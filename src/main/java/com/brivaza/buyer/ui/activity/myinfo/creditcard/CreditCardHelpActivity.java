/*
 * Shows the credit-card help page in a full-screen WebView with JavaScript enabled, loading
 * "/creditCard/about.html" under the web base URL from OnlineConfig.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.ui.activity.BaseActivity;

public class CreditCardHelpActivity extends BaseActivity {
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTopBar().setTitle("信誉卡帮助");
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(OnlineConfig.getWebBaseUrl(this) + "/creditCard/about.html");
	}
}
