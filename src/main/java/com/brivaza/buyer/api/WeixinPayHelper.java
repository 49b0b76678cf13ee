/*
 * Wraps the WeChat open SDK for in-app payment. The constructor loads the app and partner settings
 * from string resources, then creates the IWXAPI and registers it under appId. isPaySupported
 * checks that the installed app's API level reaches the SDK's payment minimum. sendPayRequest
 * fills a PayReq from a WeiXinPay order and sends it, returning the SDK's result.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.WeiXinPay;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeixinPayHelper {

	/**
	 * These settings are static, so every constructor call rewrites them for all instances. appId
	 * is public.
	 */
	private static String partnerId = "YOUR_PARTNER_ID";
	private static String partnerKey = "YOUR_PARTNER_KEY";
	public static String appId = "YOUR_WECHAT_APP_ID";
	private static String appKey = "YOUR_APP_KEY";
	private static String appSecret = "YOUR_APP_SECRET";
	private IWXAPI wxApi;
	private Context context;
	
	public WeixinPayHelper(Context context) {
		this.context = context;
		// If a lookup throws, the lookups after it are skipped and keep their previous values.
		try {
			appId = this.context.getResources().getString(R.string.APP_ID);
			appKey = this.context.getResources().getString(R.string.APP_KEY);
			partnerId = this.context.getResources().getString(R.string.PARTNER_ID);
			partnerKey = this.context.getResources().getString(R.string.PARTNER_KEY);
			appSecret = this.context.getResources().getString(R.string.APP_SECRET);
		} catch (Exception e) {
			// keep the defaults when a resource is missing
		}
		// The API is created and registered with appId as resolved just above.
		wxApi = WXAPIFactory.createWXAPI(context, appId);
		wxApi.registerApp(appId);
	}
	
	
	public final boolean isPaySupported() {
		return wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
	}
	
	public final boolean sendPayRequest(WeiXinPay weixinPay){
		PayReq payRequest = new PayReq();
		payRequest.appId = weixinPay.getAppid();
		// partnerId comes from this helper's settings, while every other field is copied from
		// weixinPay.
		payRequest.partnerId = partnerId;
		payRequest.prepayId = weixinPay.getPrepayid();
		payRequest.nonceStr = weixinPay.getNoncestr();
		payRequest.timeStamp = weixinPay.getTimestamp();
		payRequest.packageValue = weixinPay.getM_package();
		payRequest.sign = weixinPay.getSign();
		return wxApi.sendReq(payRequest);
	}
	
}
