package com.brivaza.buyer.api;

import android.content.Context;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.WeiXinPay;

public final class WeixinPayHelper {

	/**
	 * These fields are static, so each new helper overwrites them for every instance and for any
	 * outside reader of appId.
	 */
	private static String partnerId = "YOUR_PARTNER_ID";
	private static String partnerKey = "YOUR_PARTNER_KEY";
	public static String appId = "YOUR_WECHAT_APP_ID";
	private static String appKey = "YOUR_APP_KEY";
	private static String appSecret = "YOUR_APP_SECRET";
	private com.tencent.c.b.g.a_2 wxApi;
	private Context context;
	
	public WeixinPayHelper(Context context) {
		this.context = context;
		// If one lookup throws, the values read before it stay set and the rest keep their earlier
		// contents.
		try {
			appId = this.context.getResources().getString(R.string.APP_ID);
			appKey = this.context.getResources().getString(R.string.APP_KEY);
			partnerId = this.context.getResources().getString(R.string.PARTNER_ID);
			partnerKey = this.context.getResources().getString(R.string.PARTNER_KEY);
			appSecret = this.context.getResources().getString(R.string.APP_SECRET);
		} catch (Exception e) {
			// keep the defaults when a resource is missing
		}
		// wxApi is created only after the resource values are loaded, so it gets the resource
		// appId when that lookup succeeded.
		wxApi = com.tencent.c.b.g.c.a(context, appId);
		wxApi.a(appId);
	}
	
	
	public final boolean isPaySupported() {
		return wxApi.c() >= 570425345;
	}
	
	public final boolean sendPayRequest(WeiXinPay weixinPay){
		com.tencent.c.b.f.a_2 payRequest = new com.tencent.c.b.f.a_2();
		payRequest.c = weixinPay.getAppid();
		// partnerId comes from this helper's resources; every other field comes from the WeiXinPay
		// object.
		payRequest.d = partnerId;
		payRequest.e = weixinPay.getPrepayid();
		payRequest.f = weixinPay.getNoncestr();
		payRequest.g = weixinPay.getTimestamp();
		payRequest.h = weixinPay.getM_package();
		payRequest.i = weixinPay.getSign();
		return wxApi.a(payRequest);
	}
	
}
