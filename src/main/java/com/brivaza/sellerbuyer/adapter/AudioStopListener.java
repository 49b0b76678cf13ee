/*
 * Resets the voice icon animation that TestChatAdapter shares with VoiceClickListener when
 * playback fails or completes. It stops the animation and parks it on frame 2, as
 * VoiceClickListener does; a cancel leaves it alone.
 */
package com.brivaza.sellerbuyer.adapter;

import com.brivaza.sellerbuyer.common.PlaybackListener;

final class AudioStopListener implements PlaybackListener {
    final TestChatAdapter adapter;

    AudioStopListener(TestChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlaybackFailed() {
        // The field stays null until a voice row has been clicked.
        if (adapter.voiceDrawable != null) {
            adapter.voiceDrawable.stop();
            adapter.voiceDrawable.selectDrawable(2);
        }
    }

    @Override
    public void onPlaybackCompleted() {
        if (adapter.voiceDrawable != null) {
            adapter.voiceDrawable.stop();
            adapter.voiceDrawable.selectDrawable(2);
        }
    }

    @Override
    public void onPlaybackCanceled() {}
}
