package com.brivaza.buyer.ui.activity.nearby;

import com.baidu.navisdk.comapi.tts.IBNTTSPlayerListener;

/**
 * The navigator's speech output. The app has no speech engine of its own: guidance texts are not
 * spoken, and the player always reports itself idle.
 */
final class TtsPlayerListener implements IBNTTSPlayerListener {
    final BNavigatorActivity activity;

    TtsPlayerListener(BNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int playTTSText(String text, int type) {
        return 0;
    }

    @Override
    public void phoneHangUp() {
    }

    @Override
    public void phoneCalling() {
    }

    @Override
    public int getTTSState() {
        return 0;
    }
}
