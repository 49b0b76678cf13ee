/*
 * Cloud card management screen. It shows the store name from the CloudMainPageJson passed under
 * "NewMainFragmentDatas". Tapping the entry row forwards the same object, under the same key, to
 * CloudCardSetupActivity.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;

/**
 * 云卡管理界面
 */
public class CloudCardManageActivity extends CloudBaseActivity implements View.OnClickListener {
	private CloudMainPageJson mainPage;
	private Context context;

	private LinearLayout entryLayout;
	TextView storeNameView, cardNameView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudcard_management);
		// Expects extras carrying the page data, since mainPage is read for the store name right
		// after.
		mainPage = (CloudMainPageJson) getIntent().getExtras().getSerializable(
				"NewMainFragmentDatas");
		context = this;
		storeNameView = (TextView) findViewById(R.id.tv_storename);
		cardNameView = (TextView) findViewById(R.id.tv_cardname);
		
		storeNameView.setText(mainPage.getStore_name());
		entryLayout = (LinearLayout) findViewById(R.id.ll_entry);
		entryLayout.setOnClickListener(this);
		setTopTitle("云卡管理");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_entry:
			Intent intent = new Intent(getApplicationContext(),CloudCardSetupActivity.class);
			// The page data is passed down unchanged so the setup screen gets the same store
			// information.
			intent.putExtra("NewMainFragmentDatas", mainPage);
			startActivity(intent);
			break;
		}
	}
}
