/*
 * Lists the customers who received a given cloud card. The card id cceId and storeId come from the
 * intent, and the first load is requested in onCreate with UserListListener. The list refreshes
 * only by pulling from the start, through UserListRefreshListener, and onDestroy cancels the api's
 * requests.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.CloudCardApi;
import com.brivaza.buyer.model.cloudcard_info.UserList;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 云卡客户列表Activity 类名: CloudCardUserListActivity
 * 
 */
public class CloudCardUserListActivity extends CloudBaseActivity {
	PullToRefreshListView listView;

	TextView emptyView;

	UserListAdapter adapter;

	public ArrayList<UserList> users;

	/** 云卡UID */
	String cceId;
	/** 商铺ID */
	String storeId;

	public String selectedUserId;
	public String selectedCardId;
	CloudCardApi cardApi;
	Context context;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloudcarduserlist);
		setTopTitle("领取详情");
		context = this;
		listView = (PullToRefreshListView) findViewById(R.id.activity_userlist_listview);
		emptyView = (TextView) findViewById(R.id.tv_isnull);

		Intent intent = getIntent();
		cceId = intent.getStringExtra("cceId");
		storeId = intent.getStringExtra("storeId");
		cardApi = new CloudCardApi(this);
		// Restricts refresh to pulling down from the top; no pull-up loading is set up here.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new UserListRefreshListener(this));
		// Created before the first request is issued, so users is non-null before any reply is
		// handled.
		users = new ArrayList<UserList>();
		cardApi.getUserList(cceId, storeId,new UserListListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cardApi.cancelRequests();
	}

}
