/*
 * Shows one customer's cloud card details. onCreate reads the ccg_id and store_id extras, binds
 * the card, avatar, phone, name, source, card name, address and remark views, and asks
 * CloudCardApi for the user details. The reply goes to UserDetailsListener, which holds this
 * activity, and the card view has its own click listener. onDestroy cancels the requests made
 * through the same api instance.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CloudCardApi;
import com.brivaza.buyer.model.cloudcard_info.CloudCardUserInfo;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.buyer.ui.view.CloudCardView;

/**
 * 客户详细信息 Activity
 * 
 */
public class CloudCardUserDetailsActivity extends CloudBaseActivity {

	/** 云卡信息 */
	CloudCardUserInfo userInfo;

	CloudCardView cardView;

	ImageView avatarView;

	ImageView phoneIcon;
	
	TextView nameView;

	TextView sourceView;

	TextView cardNameView;

	TextView phoneView;

	TextView addressView;

	TextView remarkView;
	
	/** 界面数据请求 */
	CloudCardApi cardApi;

	/** 卡等级id */
	private String ccgId;

	/** 商铺ID */
	private String storeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_stores);
		setTopTitle("客户详细资料");

		Intent intent = getIntent();
		// getStringExtra returns null for an absent extra, so a missing id reaches the details
		// request as null.
		ccgId = intent.getStringExtra("ccg_id");
		storeId = intent.getStringExtra("store_id");
		
		cardView = (CloudCardView) findViewById(R.id.CardView);
		avatarView = (ImageView) findViewById(R.id.img_customer_avators);
		phoneIcon = (ImageView) findViewById(R.id.iv_phone);
		nameView = (TextView) findViewById(R.id.tv_CostomerName);
		sourceView = (TextView) findViewById(R.id.tv_Comstomer_souces);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		cardNameView = (TextView) findViewById(R.id.tv_cardname);
		phoneView = (TextView) findViewById(R.id.tv_phonenumber);
		addressView = (TextView) findViewById(R.id.tv_address);
		cardView.setOnClickListener(new CardViewClickListener(this));
		cardApi = new CloudCardApi(this);
		cardApi.getUserDetails(ccgId, storeId, new UserDetailsListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy on the api instance that issued the details request, so that
		// request is cancelled if it is still pending.
		cardApi.cancelRequests();
	}

}
