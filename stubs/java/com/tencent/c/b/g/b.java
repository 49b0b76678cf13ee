// Stand-in for the WeChat SDK's IWXAPIEventHandler (obfuscated as com.tencent.c.b.g.b): receives WeChat's requests and answers.
package com.tencent.c.b.g;

public interface b {
	void onReq(com.tencent.c.b.d.a_2 req);

	void onResp(com.tencent.c.b.d.b resp);
}
