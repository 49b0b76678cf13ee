/*
 * Runs on the handler's thread and turns worker-thread message codes into listener calls. Codes 1
 * to 4 go to the RecorderListener set by startRecording, and 12 to 14 go to the PlaybackListener
 * set by startPlayback. The playback cases also clear playbackThread so the next startPlayback can
 * launch a new thread.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Handler;
import android.os.Message;

final class VoiceRecorderCallback implements Handler.Callback {
    final VoiceRecorder owner;

    VoiceRecorderCallback(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.listener.onRecordingStarted();
                break;
            case 2:
                owner.listener.onRecordingFailed();
                break;
            case 3:
                // By now recording is false, so getElapsedTime returns the duration
                // RecordingThread stored in startTime.
                owner.listener.onRecordingFinished(owner.tempFile, owner.getElapsedTime());
                break;
            case 4:
                // During capture, startTime is the start timestamp, so this gives the elapsed
                // time.
                owner.listener.onRecordingProgress(System.currentTimeMillis() - owner.startTime);
                break;
            case 12:
                owner.playbackListener.onPlaybackCanceled();
                owner.playbackThread = null;
                break;
            case 13:
                owner.playbackListener.onPlaybackFailed();
                owner.playbackThread = null;
                break;
            case 14:
                owner.playbackListener.onPlaybackCompleted();
                owner.playbackThread = null;
                break;
            default:
                break;
        }

        // Returning false lets Handler.handleMessage run as well.
        return false;
    }
}
