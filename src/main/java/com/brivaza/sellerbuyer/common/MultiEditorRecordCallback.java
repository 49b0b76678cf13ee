/*
 * Recorder listener that stores the finished file and duration on the editor, then acts on the
 * state resetButtons set at release.
 */
package com.brivaza.sellerbuyer.common;

import android.view.View;

import com.brivaza.lib.util.ToastUtils;

import java.io.File;

final class MultiEditorRecordCallback implements RecorderListener {
    final MultiEditor editor;

    MultiEditorRecordCallback(MultiEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onRecordingStarted() {
        if (editor.voiceRecorder != null) {
            editor.durationMillis = editor.voiceRecorder.getElapsedTime();
        }
    }

    @Override
    public final void onRecordingProgress(long duration) {

    }

    @Override
    public final void onRecordingFinished(File file, long duration) {
        editor.durationMillis = duration;
        editor.recordFile = file;

        if (editor.state == RecordState.PREVIEW) {
            MultiEditor.showRecordedControls(editor, true);
        } else if (editor.state == RecordState.SEND) {
            MultiEditor.showRecordedControls(editor, false);
            editor.sendVoice();
        } else {
            editor.state = RecordState.NONE;
        }
    }

    @Override
    public final void onRecordingFailed() {
        ToastUtils.showToast(editor.getContext(), "record error");
        editor.recordPanel.setVisibility(View.GONE);
        editor.state = RecordState.NONE;
    }
}
