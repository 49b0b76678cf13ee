// Stand-in for the Baidu Navi SDK's speech player listener, which the app implements to speak guidance.
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
	int playTTSText(String text, int type);

	void phoneHangUp();

	void phoneCalling();

	int getTTSState();
}
