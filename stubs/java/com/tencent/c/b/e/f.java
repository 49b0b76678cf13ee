// Stand-in for the WeChat SDK's SendAuth.Req (obfuscated as com.tencent.c.b.e.f): a sign-in request; c = scope, d = state.
package com.tencent.c.b.e;

public class f extends com.tencent.c.b.d.a_2 {
	public String c;
	public String d;
}
