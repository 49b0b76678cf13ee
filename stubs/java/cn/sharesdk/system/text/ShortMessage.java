// Stand-in for ShareSDK's SMS platform: only its name is used.
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
