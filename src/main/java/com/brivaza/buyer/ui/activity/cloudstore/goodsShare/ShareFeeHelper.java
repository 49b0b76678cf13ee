/*
 * Runs one fee payment in three hops. pay() asks the server for an order string using the user id
 * and the fee id. onResponse runs the blocking pay task on a new thread, and handleMessage, back
 * on this Handler's thread, opens the result page. feeInfo is kept from pay() so the result page
 * can show which fee was bought.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.cloudstore.ShareRequestManager;
import com.brivaza.buyer.model.cloudstore.mutishare.PayParams;
import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo.FeeInfo;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Pays a share service fee with Alipay: the server makes the order, Alipay's pay task runs off
 * the main thread, and the result page shows the outcome (resultStatus 9000 is paid). A paid
 * service closes the fee page.
 */
final class ShareFeeHelper extends Handler implements ResponseCallback<String> {
	final ShareFeeActivity activity;
	private final ShareRequestManager payApi;
	private FeeInfo feeInfo;

	ShareFeeHelper(ShareFeeActivity activity) {
		this.activity = activity;
		this.payApi = new ShareRequestManager(activity);
	}

	void pay(FeeInfo info) {
		// Remembered for handleMessage; a second pay() before the first one finishes replaces it.
		feeInfo = info;
		String uid = AccountManager.getInstance().getUser().getUid();
		payApi.requestPayInfo(new PayParams(new PayParams.Param(uid, info.getStId())), this);
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		final String orderInfo = response.getData();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment ends, which is why it runs on its own
				// thread; its string result is posted back as msg.obj.
				String result = new PayTask(activity).pay(orderInfo);
				Message.obtain(ShareFeeHelper.this, 0, result).sendToTarget();
			}
		}).start();
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		// Counts as paid only when the result holds the 9000 status; a null or any other status
		// reaches the result page as 16 with a message.
		boolean paid = result != null && result.contains("resultStatus={9000}");
		activity.startActivity(FeePayResultActivity.createIntent(activity, paid ? 1 : 16,
				paid ? "" : "支付未完成", feeInfo, "支付宝"));
		if (paid) {
			ShareFeeActivity.sendCloseBroadcast(activity);
		}
	}
}
