/*
 * Timer task that runs every 100 ms during a hold-to-talk recording: it posts what 1 to the
 * editor's handler and copies the recorder's elapsed time, or posts what 2 once the limit is
 * reached.
 */
package com.brivaza.sellerbuyer.common;

import java.util.TimerTask;

final class LongPressTimerTask extends TimerTask {
    final MultiEditorGestureListener listener;

    LongPressTimerTask(MultiEditorGestureListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        // recording is limited to 60 seconds
        if (listener.editor.durationMillis < 60000L) {
            listener.editor.uiHandler.sendEmptyMessage(1);
            // This update happens after the check, so the limit is tested against the value from
            // the previous tick, up to 100 ms old.
            listener.editor.durationMillis = listener.editor.voiceRecorder.getElapsedTime();
        } else {
            listener.editor.uiHandler.sendEmptyMessage(2);
        }
    }
}
