/*
 * Entry screen for the cloud card. It reads the CloudMainPageJson from the "NewMainFragmentDatas"
 * extra and, when the entry button is tapped, opens CloudCardManageActivity with that same object
 * under the same key.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;

/**
 * 云卡入口页，点击进入云卡管理
 */
public class CloudCardEntryActivity extends CloudBaseActivity implements
		View.OnClickListener {
	private CloudMainPageJson mainPage;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudcard_first);
		context = this;
		// The extras bundle is dereferenced directly, so this screen must be started with extras.
		mainPage = (CloudMainPageJson) getIntent().getExtras().getSerializable(
				"NewMainFragmentDatas");
		Button entryButton = (Button) findViewById(R.id.btn_entry);
		entryButton.setOnClickListener(this);
		setTopTitle("云卡");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only a view whose id is exactly 1 closes the screen through this case.
		case 1:
			finish();
			break;
		case R.id.btn_entry:
			Intent intent = new Intent(getApplicationContext(),
					CloudCardManageActivity.class);
			intent.putExtra("NewMainFragmentDatas", mainPage);
			startActivity(intent);
			break;
		}
	}
}
