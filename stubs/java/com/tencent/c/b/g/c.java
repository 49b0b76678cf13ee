// Stand-in for the WeChat SDK's WXAPIFactory (obfuscated as com.tencent.c.b.g.c).
package com.tencent.c.b.g;

import android.content.Context;

public class c {
	/** createWXAPI. */
	public static a_2 a(Context context, String appId) {
		return new a_2(context);
	}

	/** createWXAPI. */
	public static a_2 a(Context context, String appId, boolean checkSignature) {
		return new a_2(context);
	}
}
