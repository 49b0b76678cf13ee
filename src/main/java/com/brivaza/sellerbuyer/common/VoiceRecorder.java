/*
 * Holds the state that RecordingThread and PlaybackThread share: the Speex codec, the flags that
 * keep each worker running, the target file and the listeners. VoiceRecorderCallback turns worker
 * messages into listener calls on the handler's thread. Recording needs startRecording to launch
 * the thread and beginRecording to set the flag; stopRecording or abortRecording clears it.
 * startPlayback launches a new PlaybackThread only when none is held.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.os.Handler;

import com.brivaza.lib.util.ToastUtils;
import com.ryong21.encode.Speex;

import java.io.File;

/**
 * Records microphone audio as Speex frames into temp files and plays such files back. Worker
 * threads report through the handler.
 */
public final class VoiceRecorder {
    private RecordingThread recordingThread;
    /**
     * Written verbatim at the start of every recording. Its 80-byte length is the offset
     * PlaybackThread skips.
     */
    static final byte[] speexHeader = {
            'S' , 'p' , 'e' , 'e' , 'x' , ' ' , ' ' , ' ' ,
            '1' , '.' , '2' , 'r' , 'c' , '1' , 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00,
            0x50, 0x00, 0x00, 0x00, 0x40, 0x1F, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x04, 0x00, 0x00, 0x00,
            0x01, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            (byte) 0xA0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
    };

    Speex speex = new Speex();
    /**
     * Holds the output of each encode call in RecordingThread; only the count returned by encode
     * is written out.
     */
    byte[] encodedBuffer = new byte[1024];
    /**
     * volatile because the UI thread writes it and RecordingThread polls it on every frame.
     */
    volatile boolean recording = false;
    boolean playing = false;

    /**
     * -1 until a recording starts. It holds the start timestamp while recording and the duration
     * after RecordingThread finishes.
     */
    long startTime = -1;

    PlaybackThread playbackThread;

    File tempFile;

    RecorderListener listener;
    PlaybackListener playbackListener;

    /**
     * Created with the constructing thread's Looper, so listener callbacks run on the thread that
     * built this object.
     */
    Handler handler;

    public VoiceRecorder(Context context) {
        handler = new Handler(new VoiceRecorderCallback(this));
        speex.init();
        File outputDir = new File(context.getExternalCacheDir() + "/");
        outputDir.mkdirs();
        try {
            // The first recording goes to this file; startRecording takes a new one once it is used.
            tempFile = File.createTempFile("recording", ".pcm", outputDir);
        } catch (Exception e) {
            // Failure to create the temp file shows a toast and aborts construction with a
            // RuntimeException.
            ToastUtils.showToast(context,
                    "\u65E0\u6CD5\u521B\u5EFA\u4E34\u65F6\u6587\u4EF6\uFF0C\u8BF7\u786E\u8BA4\u5B58\u50A8\u7A7A\u95F4\u662F\u5426\u8DB3\u591F\u3002");
            throw new RuntimeException("Couldn't create file on SD card", e);
        }
    }

    public final void release() {
        speex.close();
    }

    public final void startRecording(RecorderListener listener) {
        this.listener = listener;
        // Example: after a 3 s recording the file is non-empty, so the next call creates a fresh
        // temp file in the same directory.
        if (tempFile.length() > 0) {
            // A sent voice message keeps its file, so each recording needs its own.
            try {
                tempFile = File.createTempFile("recording", ".pcm", tempFile.getParentFile());
            } catch (java.io.IOException e) {
                listener.onRecordingFailed();
                return;
            }
        }
        // Pair this with beginRecording: the thread's loop exits at once if recording is still
        // false when the thread reaches it.
        recordingThread = new RecordingThread(this, (byte) 0);
        recordingThread.start();

        // RecordingThread overwrites this again when capture starts and again when it ends.
        startTime = System.currentTimeMillis();
    }

    public final void startPlayback(File file, PlaybackListener listener) {
        playing = true;

        this.playbackListener = listener;

        // VoiceRecorderCallback clears playbackThread on messages 12, 13 and 14. While a thread
        // still runs, this call only sets playing and swaps the listener.
        if (playbackThread == null) {
            playbackThread = new PlaybackThread(this, file);
            playbackThread.start();
        }
    }

    /**
     * Only clears the flag. PlaybackThread notices before its next frame, stops and reports 12.
     */
    public final void stopPlayback() {
        playing = false;
    }

    /**
     * Same effect as stopPlayback.
     */
    public final void cancelPlayback() {
        playing = false;
    }

    public final boolean isPlaying() {
        return playing;
    }

    /**
     * Clearing the flag ends RecordingThread's loop, and the thread still finishes normally with
     * message 3.
     */
    public final void stopRecording() {
        recording = false;
    }

    /**
     * Same effect as stopRecording: the file is still finalized and reported as finished.
     */
    public final void abortRecording() {
        recording = false;
    }

    public final void beginRecording() {
        recording = true;
    }

    public final boolean isRecording() {
        return recording;
    }

    /**
     * Example: while recording, a start 5000 ms ago gives 5000. After the thread finishes, it
     * returns the stored duration. Any value above 70000 becomes 1, and before any recording it
     * returns -1.
     */
    public final long getElapsedTime() {
        long duration = recording ? System.currentTimeMillis() - startTime : startTime;
        return duration > 70000 ? 1 : duration;
    }
}
