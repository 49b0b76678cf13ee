// Stand-in for the WeChat Open SDK's ConstantsAPI: the request and answer types (BaseResp.getType()).
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_PAY_BY_WX = 5;
}
