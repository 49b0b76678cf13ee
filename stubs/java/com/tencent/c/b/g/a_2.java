// Stand-in for the WeChat SDK's IWXAPI (obfuscated as com.tencent.c.b.g.a): WeChat answers every sign-in and pay request "user cancelled" (errCode -2) through the app's wxapi entry activities; only a test's own call to setPayAnswer may set another pay answer.
package com.tencent.c.b.g;

import android.content.Context;
import android.content.Intent;

public class a_2 {
	private static final String EXTRA_TYPE = "stand_in_wxapi_type";
	private static final String EXTRA_ERR_CODE = "stand_in_wxapi_err_code";
	private static final int USER_CANCELLED = -2;
	private static int payAnswer = USER_CANCELLED;

	private final Context context;

	a_2(Context context) {
		this.context = context;
	}

	/** For tests only: the errCode that WeChat pay answers with (0 paid, -1 failed, -2 user cancelled). */
	public static void setPayAnswer(int errCode) {
		payAnswer = errCode;
	}

	/** registerApp. */
	public boolean a(String appId) {
		return true;
	}

	/** isWXAppInstalled. */
	public boolean a() {
		return true;
	}

	/** getWXAppSupportAPI: a version that supports pay. */
	public int c() {
		return 570425345;
	}

	/** sendReq: WeChat answers through the app's wxapi entry activity, as the WeChat app would. */
	public boolean a(com.tencent.c.b.d.a_2 req) {
		Intent intent = new Intent();
		if (req instanceof com.tencent.c.b.f.a_2) {
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtra(EXTRA_TYPE, 5);
			intent.putExtra(EXTRA_ERR_CODE, payAnswer);
		} else if (req instanceof com.tencent.c.b.e.f) {
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
			intent.putExtra(EXTRA_TYPE, 1);
			intent.putExtra(EXTRA_ERR_CODE, USER_CANCELLED);
		} else {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/** handleIntent: hands the answer carried by the intent to the handler. */
	public boolean a(Intent intent, b handler) {
		if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
			return false;
		}
		int type = intent.getIntExtra(EXTRA_TYPE, 0);
		com.tencent.c.b.d.b resp = type == 1 ? new com.tencent.c.b.e.g() : new com.tencent.c.b.d.b(type);
		resp.a = intent.getIntExtra(EXTRA_ERR_CODE, USER_CANCELLED);
		handler.onResp(resp);
		return true;
	}
}
