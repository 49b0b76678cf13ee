// Stand-in for the WeChat Open SDK's IWXAPI: WeChat answers every sign-in and pay request "user cancelled" (errCode -2) through the app's wxapi entry activities; only a test's own call to setPayAnswer may set another pay answer.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class IWXAPI {
	private static final String EXTRA_TYPE = "stand_in_wxapi_type";
	private static final String EXTRA_ERR_CODE = "stand_in_wxapi_err_code";
	private static final int USER_CANCELLED = BaseResp.ErrCode.ERR_USER_CANCEL;
	private static int payAnswer = USER_CANCELLED;

	private final Context context;

	IWXAPI(Context context) {
		this.context = context;
	}

	/** For tests only: the errCode that WeChat pay answers with (0 paid, -1 failed, -2 user cancelled). */
	public static void setPayAnswer(int errCode) {
		payAnswer = errCode;
	}

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean isWXAppInstalled() {
		return true;
	}

	/** A version that supports pay. */
	public int getWXAppSupportAPI() {
		return Build.PAY_SUPPORTED_SDK_INT;
	}

	/** WeChat answers through the app's wxapi entry activity, as the WeChat app would. */
	public boolean sendReq(BaseReq req) {
		Intent intent = new Intent();
		if (req instanceof PayReq) {
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
			intent.putExtra(EXTRA_ERR_CODE, payAnswer);
		} else if (req instanceof SendAuth.Req) {
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
			intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_SENDAUTH);
			intent.putExtra(EXTRA_ERR_CODE, USER_CANCELLED);
		} else {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/** Hands the answer carried by the intent to the handler. */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
			return false;
		}
		int type = intent.getIntExtra(EXTRA_TYPE, 0);
		BaseResp resp = type == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp() : new BaseResp(type);
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, USER_CANCELLED);
		handler.onResp(resp);
		return true;
	}
}
