/*
 * The three ways playback ends; VoiceRecorderCallback reports one of them for each finished
 * playback thread.
 */
package com.brivaza.sellerbuyer.common;

public interface PlaybackListener {
    void onPlaybackCompleted();

    void onPlaybackCanceled();

    void onPlaybackFailed();
}
