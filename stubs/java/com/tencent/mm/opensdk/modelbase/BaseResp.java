// Stand-in for the WeChat Open SDK's BaseResp: WeChat's answer.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
	/** The errCode values the code reads. */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	/** One of ErrCode. */
	public int errCode;
	public String errStr;
	private final int type;

	public BaseResp(int type) {
		this.type = type;
	}

	/** One of ConstantsAPI's COMMAND_SENDAUTH (sign-in), COMMAND_PAY_BY_WX (pay). */
	public int getType() {
		return type;
	}
}
