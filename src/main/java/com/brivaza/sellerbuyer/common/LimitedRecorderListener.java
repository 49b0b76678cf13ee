/*
 * Wraps a RecorderListener so that a finished recording is sent only if it lasted at least 2000 ms
 * and less than 60000 ms. All other events pass straight through.
 */
package com.brivaza.sellerbuyer.common;

import java.io.File;

import com.brivaza.lib.util.ToastUtils;

final class LimitedRecorderListener implements RecorderListener {
    final ChatSession owner;

    private final RecorderListener listener;

    LimitedRecorderListener(ChatSession owner, RecorderListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onRecordingStarted() {
        listener.onRecordingStarted();
    }

    @Override
    public final void onRecordingProgress(long elapsedTime) {
        listener.onRecordingProgress(elapsedTime);
    }

    @Override
    public final void onRecordingFinished(File recordFile, long recordDuration) {
        // Example: 1500 ms shows the short-limit toast, 60000 ms shows the long-limit toast, and
        // 30000 ms is sent. getElapsedTime maps anything over 70000 to 1, which lands in this
        // first branch.
        if (recordDuration < 2000L) {
            ToastUtils.showToast(owner.activity, "\u5F55\u97F3\u65F6\u95F4\u4E0D\u80FD\u5C11\u4E8E2\u79D2");
        } else if (recordDuration >= 60000L) {
            ToastUtils.showToast(owner.activity, "\u5F55\u97F3\u65F6\u95F4\u4E0D\u80FD\u591A\u4E8E60\u79D2");
        } else {
            owner.sendVoice(recordFile, recordDuration);
        }
        // The wrapped listener is told in every case, whether or not the file was sent.
        listener.onRecordingFinished(recordFile, recordDuration);
    }

    @Override
    public final void onRecordingFailed() {
        listener.onRecordingFailed();
    }
}
