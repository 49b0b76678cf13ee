/*
 * Loads the share service's fee information through ShareRequestManager and shows its name, daily
 * free uses and fee options. Choosing an option opens a SharePayDialog that carries that FeeInfo.
 * showServiceInfo reads the serviceInfo field, so that field must be set before it runs. The
 * screen listens for a close broadcast from registration in onCreate until onDestroy unregisters
 * it, and sendCloseBroadcast sends that same action from any context.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.api.cloudstore.ShareRequestManager;
import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo;
import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo.FeeInfo;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;
import com.brivaza.sellerbuyer.ui.ViewStateManager;
import com.brivaza.sellerbuyer.ui.StateViewBuilder;

import java.util.ArrayList;

/**
 * 商品分享增值服务费界面
 */
public class ShareFeeActivity extends CloudBaseActivity {

	ViewStateManager layoutHelper;
	ListView feeListView;

	private ShareRequestManager feeApi;

	ServiceFeeInfo serviceInfo;
	ArrayList<FeeInfo> feeList;
	ShareFeeHelper feeHelper;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, ShareFeeActivity.class);
		return intent;
	}

	final void loadFees() {
		feeApi.getServiceFee(new ServiceFeeCallback(this));
	}

	/**
	 * 弹出支付对话框
	 */
	void showPayDialog(FeeInfo info) {
		SharePayDialog dialog = new SharePayDialog();
		Bundle bundle = new Bundle();
		// FeeInfo is passed as a Serializable under key_service_info.
		bundle.putSerializable("key_service_info", info);
		dialog.setArguments(bundle);
		dialog.show(getSupportFragmentManager(), "pay");
	}

	/**
	 * 发送关闭界面的广播
	 */
	public static void sendCloseBroadcast(Context context) {
		// This action string must match the IntentFilter in onCreate exactly, or open instances
		// will not receive it.
		Intent intent = new Intent(
				"com.brivaza.buyer.ui.activity.cloudstore.goodsShare.close");
		context.sendBroadcast(intent);
	}

	/**
	 * 显示服务费信息
	 */
	void showServiceInfo() {
		feeList = serviceInfo.getFeeList();
		// The adapter is attached only when there is at least one fee; with a null or empty list
		// the list view gets no adapter.
		if (feeList != null && feeList.size() != 0) {
			feeListView.setAdapter(new FeeListAdapter(this));
		}
		setText(R.id.share_fee_name_tv, serviceInfo.getName());
		// getFreeTimes is formatted with %s, so any value prints in its string form; for example 3
		// gives 3次/天.
		setText(R.id.share_fee_free_times_tv, String.format("%s次/天", serviceInfo.getFreeTimes()));
	}

	/**
	 * Built together with the activity; it is registered in onCreate and unregistered in
	 * onDestroy, so those two calls must stay paired.
	 */
	private BroadcastReceiver closeReceiver = new ShareFeeCloseReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutHelper = new StateViewBuilder(this).build();

		layoutHelper.setRetryListener(new ShareFeeLayoutListener(this));
		setContentView(layoutHelper
				.inflateContent(R.layout.activity_share_fee));

		setTopTitle("增值服务");

		feeApi = new ShareRequestManager(this);

		feeHelper = new ShareFeeHelper(this);

		IntentFilter filter = new IntentFilter(
				"com.brivaza.buyer.ui.activity.cloudstore.goodsShare.close");
		registerReceiver(closeReceiver, filter);

		feeListView = (ListView) findViewById(R.id.share_fee_list_view);

		loadFees();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		feeApi.cancelRequests();
		// Unregistering a receiver that was never registered throws, so the registration in
		// onCreate must stay unconditional.
		unregisterReceiver(closeReceiver);
	}

}
