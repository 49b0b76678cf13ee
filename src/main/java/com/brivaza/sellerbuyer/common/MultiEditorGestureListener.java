/*
 * Long-press handler for the hold-to-talk button. It switches the editor into recording: it
 * updates the button and panel, resets the duration, sets RECORDING, prepares the recorder and
 * starts the 100 ms LongPressTimerTask.
 */
package com.brivaza.sellerbuyer.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

final class MultiEditorGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MultiEditor editor;

    MultiEditorGestureListener(MultiEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        editor.holdToTalkButton.setText("松开发送");
        editor.holdToTalkButton.setSelected(true);
        editor.recordPanel.setVisibility(View.VISIBLE);
        editor.durationMillis = 0;
        editor.state = RecordState.RECORDING;
        MultiEditor.prepareRecording(editor);

        // A timer is created only if none exists, so repeated long presses cannot stack timers.
        // onTouch cancels it and sets it to null on release.
        if (editor.durationTimer == null) {
            editor.durationTimer = new Timer();
            editor.durationTimer.schedule(new LongPressTimerTask(this), 100, 100);
        }

        super.onLongPress(e);
    }
}
