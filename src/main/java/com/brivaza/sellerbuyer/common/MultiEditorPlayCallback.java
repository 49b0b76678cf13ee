/*
 * Playback listener for the editor's own clip. Failure only shows a toast and leaves state alone.
 * Completion and cancellation both go to MultiEditor.onPlaybackFinished, which decides from state
 * what comes next.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.lib.util.ToastUtils;

final class MultiEditorPlayCallback implements PlaybackListener {
    final MultiEditor editor;

    MultiEditorPlayCallback(MultiEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onPlaybackFailed() {
        ToastUtils.showToast(editor.getContext(), "play error");
    }

    @Override
    public final void onPlaybackCompleted() {
        MultiEditor.onPlaybackFinished(editor);
    }

    @Override
    public final void onPlaybackCanceled() {
        MultiEditor.onPlaybackFinished(editor);
    }
}
