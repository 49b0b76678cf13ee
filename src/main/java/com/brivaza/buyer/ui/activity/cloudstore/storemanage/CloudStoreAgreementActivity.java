/*
 * Shows a static agreement page: a black action bar with a white back icon and a title, and a
 * WebView that loads a bundled HTML asset as the whole content. The back icon is the only view
 * given this click listener, so any click finishes the activity.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.ActionBarHelper;

public class CloudStoreAgreementActivity extends CloudBaseActivity  implements View.OnClickListener{

	private Context context;
	
	@Override
	public void onClick(View v) {
			finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActionBarHelper topbar = getTopBar();
		ImageView imageView = new ImageView(context);
		TextView textView = new TextView(context);
		imageView.setImageResource(R.drawable.btn_back_white);
		// onClick does not check ids, so this id is not used to route the click.
		imageView.setId(1);
		imageView.setPadding(10, 20, 30, 20);
		textView.setText("示例商城协议");
		textView.setTextSize(17);
		textView.setTextColor(getResources().getColor(R.color.white));
		imageView.setOnClickListener(this);
		topbar.setLeftView(imageView);
		topbar.setTitleView(textView);
		topbar.setBackgroundColorResource(R.color.black);

		WebView webView = new WebView(this);
		webView.loadUrl("file:///android_asset/user_agreement.html");
		setContentView(webView);

	}
}
