package com.brivaza.buyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.buyer.api.WeixinPayHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * On any broadcast it receives, registers the app id from WeixinPayHelper with a WeChat API object
 * created for that context.
 */
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 注册appId
		WXAPIFactory.createWXAPI(context, null).registerApp(WeixinPayHelper.appId);
	}
}
