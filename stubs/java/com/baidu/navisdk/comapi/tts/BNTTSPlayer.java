// Stand-in for the Baidu Navi SDK's speech player: there is no engine to speak.
package com.baidu.navisdk.comapi.tts;

public class BNTTSPlayer {
	public static void initPlayer() {
	}
}
