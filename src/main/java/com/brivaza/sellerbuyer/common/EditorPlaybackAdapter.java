package com.brivaza.sellerbuyer.common;

/**
 * Passes playback events to the editor's external listener only while retryCount is 1, but
 * resets the editor's retry count after every event.
 */
final class EditorPlaybackAdapter implements PlaybackListener {
	final MultiEditor editor;
	EditorPlaybackAdapter(MultiEditor editor) {
		this.editor = editor;
	}

	@Override
	public final void onPlaybackFailed() {
		if (editor.retryCount == 1 && editor.externalPlaybackListener != null) {
			editor.externalPlaybackListener.onPlaybackFailed();
		}
		MultiEditor.resetRetryCount(editor);
	}

	@Override
	public final void onPlaybackCompleted() {
		if (editor.retryCount == 1 && editor.externalPlaybackListener != null) {
			editor.externalPlaybackListener.onPlaybackCompleted();
		}
		MultiEditor.resetRetryCount(editor);
	}

	@Override
	public final void onPlaybackCanceled() {
		if (editor.retryCount == 1 && editor.externalPlaybackListener != null) {
			editor.externalPlaybackListener.onPlaybackCanceled();
		}
		MultiEditor.resetRetryCount(editor);
	}
}
