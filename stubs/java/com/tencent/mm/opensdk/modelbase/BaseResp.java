// Stand-in for the WeChat Open SDK's BaseResp: WeChat's answer.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
	/** 0 done, -1 failed, -2 user cancelled. */
	public int errCode;
	public String errStr;
	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	/** 1 sign-in, 5 pay. */
	public int getType() {
		return type;
	}
}
