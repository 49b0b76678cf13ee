// Stand-in for the WeChat SDK's SendAuth.Resp (obfuscated as com.tencent.c.b.e.g): a sign-in answer; e = code.
package com.tencent.c.b.e;

public class g extends com.tencent.c.b.d.b {
	public String e;

	public g() {
		super(1);
	}
}
