/*
 * Plays a voice file once it is available locally, using the session's VoiceRecorder and the
 * listener given at construction.
 */
package com.brivaza.sellerbuyer.common;

import java.io.File;

import com.brivaza.sellerbuyer.util.FileCallback;

final class FileSavedCallback implements FileCallback {
    final ChatSession owner;

    private final PlaybackListener listener;

    FileSavedCallback(ChatSession owner, PlaybackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFileReady(File localFile) {
        // cancel playing if any
        owner.voiceRecorder.stopPlayback();

        // startPlayback sets playing back to true and starts a thread only if the recorder has
        // none.
        owner.voiceRecorder.startPlayback(localFile, listener);
    }
}
