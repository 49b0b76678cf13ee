// Stand-in for the WeChat SDK's PayReq (obfuscated as com.tencent.c.b.f.a): c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h package, i sign.
package com.tencent.c.b.f;

public class a_2 extends com.tencent.c.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
