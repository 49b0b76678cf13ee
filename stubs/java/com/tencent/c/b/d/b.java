// Stand-in for the WeChat SDK's BaseResp (obfuscated as com.tencent.c.b.d.b): WeChat's answer; field a = errCode, b = errStr, a() = type.
package com.tencent.c.b.d;

public class b {
	/** errCode: 0 done, -1 failed, -2 user cancelled. */
	public int a;
	/** errStr. */
	public String b;
	private final int type;

	public b(int type) {
		this.type = type;
	}

	/** getType: 1 sign-in, 5 pay. */
	public int a() {
		return type;
	}
}
