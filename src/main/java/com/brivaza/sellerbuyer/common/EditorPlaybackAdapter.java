package com.brivaza.sellerbuyer.common;

/**
 * Passes playback events to the editor's callback only while retryCount is 1, but refreshes the
 * editor's playback state after every event.
 */
final class EditorPlaybackAdapter implements PlaybackListener {
	final MultiEditor editor;
	EditorPlaybackAdapter(MultiEditor editor) {
		this.editor = editor;
	}

	@Override
	public final void onPlaybackFailed() {
		if (editor.retryCount == 1 && editor.playbackCallback != null) {
			editor.playbackCallback.onPlaybackFailed();
		}
		editor.updatePlaybackState();
	}

	@Override
	public final void onPlaybackCompleted() {
		if (editor.retryCount == 1 && editor.playbackCallback != null) {
			editor.playbackCallback.onPlaybackCompleted();
		}
		editor.updatePlaybackState();
	}

	@Override
	public final void onPlaybackCanceled() {
		if (editor.retryCount == 1 && editor.playbackCallback != null) {
			editor.playbackCallback.onPlaybackCanceled();
		}
		editor.updatePlaybackState();
	}
}
