// Stand-in for the Baidu Navi SDK's guidance speech hook: no guidance is ever spoken.
package com.baidu.navisdk.comapi.tts;

public class BNavigatorTTSPlayer {
	public static void setTTSPlayerListener(IBNTTSPlayerListener ttsListener) {
	}
}
