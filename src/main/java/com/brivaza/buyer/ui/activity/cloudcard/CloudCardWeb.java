/*
 * Shows a cloud card web page and lets the user submit a conversion value for it. onCreate takes
 * the url extra, or else the cloud_card_url extra, in which case it makes the input panel visible.
 * An all-digit code is turned into a page address under the configured web base, the type=app
 * query is appended, and the page file name is split into three underscore parts. commit validates
 * the input and sends it with those parts through CloudCardApi.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CloudCardApi;
import com.brivaza.buyer.api.OnlineConfig;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.lib.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类名 CloudCardWeb
 */
public class CloudCardWeb extends CloudBaseActivity {

	private WebView webView;
	private CloudCardApi cardApi;
	private EditText conversionInput;
	CloudCardWeb activity;
	private String[] urlParts;

	private String url;

	final void loadPage() {
		webView.loadUrl(url);

	}

	private static boolean isInteger(String str) {
		Pattern pattern = Pattern.compile("^\\d+$|-\\d+$");
		Matcher isNum = pattern.matcher(str);
		if (TextUtils.isEmpty(str) || !isNum.matches()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 校验输入的数值并提交
	 * 
	 * @param v
	 */

	public void commit(View v) {

		// Accepts an integer or a decimal such as 2.5; anything else, such as abc or 2., clears
		// the field and shows a warning.
		String value = conversionInput.getText().toString();
		if (!isInteger(value)) {
			Pattern pattern = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");
			Matcher isNum = pattern.matcher(value);
			if (!TextUtils.isEmpty(value) && isNum.matches()) {
			} else {
				conversionInput.setText("");
				ToastUtils.showToast(activity, "请输入大于0的数字");
				return;
			}
		}

		// Passing the pattern is not enough: 0 or -3 also clears the field and shows a warning.
		if (Double.valueOf(value) <= 0) {
			conversionInput.setText("");
			ToastUtils.showToast(activity, "请输入大于0的数字");
			return;
		} else {

			// For parts a, b and c the call receives b, c, a; for a built address these are the
			// user uid, store number and card id, so the call gets store, card and then user.
			cardApi.commitConversion(urlParts[1], urlParts[2], urlParts[0], value, new CommitConversionListener(this));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudcard_web);

		setTopTitle("云卡");
		activity = this;
		LinearLayout mianLayout = (LinearLayout) findViewById(R.id.ll_main);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		mianLayout.setVisibility(View.GONE);
		
		// Without a url extra the conversion panel becomes visible and the address comes from
		// cloud_card_url.
		if (url==null) {
			mianLayout.setVisibility(View.VISIBLE);
			url = intent.getStringExtra("cloud_card_url");
		}
		
		// 纯数字时：前8位为商铺编号，其余为云卡编号，拼出云卡页面地址
		if (isInteger(url)) {
			// For 0000012345, the first eight digits 00000123 lose their leading zeros to give
			// store 123, and 45 becomes the card id.
			String bstoreID = url.substring(0, 8);
			String ccID = url.substring(8, url.length());
			String beforeStroreID = bstoreID.replaceAll("^(0+)", "");
			
			// the card pages are served at the web root that the server setting names
			url = OnlineConfig.getWebBaseUrl(this) + "/cardStatics/"+AccountManager.getInstance().getUser().getUid()+"_" + beforeStroreID
					+ "_" + ccID + ".html";
			
		}
		
		// Appended after any conversion, so an address passed in directly also gets the query.
		url = url+"?type=app";
		
		setTopTitle("云卡");
		// Takes slash-separated segment 4, keeps the text before its first dot and splits that on
		// underscores. With a base of scheme and host only, segment 4 is a name such as
		// u_123_45.html?type=app, which gives u, 123 and 45. commit reads indexes 0 to 2, so the
		// name needs at least three parts.
		urlParts = url.split("/")[4].split("\\.")[0].split("_");

		cardApi = new CloudCardApi(activity);
		webView = (WebView) findViewById(R.id.wv_cloudcard);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		conversionInput = (EditText) findViewById(R.id.et_rmb);
		webSettings.setUseWideViewPort(true);
		
		// The client is set before loadPage, so the first load already goes through it.
		webView.setWebViewClient(new CloudCardWebViewClient(this));
		
		loadPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cardApi.cancelRequests();
	}
}
