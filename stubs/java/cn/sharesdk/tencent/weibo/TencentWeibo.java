// Stand-in for ShareSDK's Tencent Weibo platform: only its name is used.
package cn.sharesdk.tencent.weibo;

public class TencentWeibo {
	public static final String NAME = "TencentWeibo";
}
