package com.brivaza.sellerbuyer.common;

import java.io.File;

/**
 * Recording callbacks, delivered on the VoiceRecorder's handler thread.
 */
public interface RecorderListener {
    void onRecordingStarted();

    void onRecordingFinished(File output, long duration);

    void onRecordingProgress(long elapsedTime);

    void onRecordingFailed();
}
