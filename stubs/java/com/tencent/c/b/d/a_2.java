// Stand-in for the WeChat SDK's BaseReq (obfuscated as com.tencent.c.b.d.a): a request sent to WeChat.
package com.tencent.c.b.d;

public abstract class a_2 {
}
