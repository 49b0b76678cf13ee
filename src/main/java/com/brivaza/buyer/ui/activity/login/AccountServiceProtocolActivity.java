/*
 * Displays the user agreement HTML bundled in the app's assets in a full-screen WebView built in
 * code, with no layout resource.
 */
package com.brivaza.buyer.ui.activity.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.brivaza.buyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class AccountServiceProtocolActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBarHelper topBar = getTopBar();
		topBar.setTitle("");
		WebView webview = new WebView(this);
		webview.loadUrl("file:///android_asset/user_agreement.html");
		setContentView(webview);
	}
	
}
