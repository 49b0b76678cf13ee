/*
 * Captures microphone audio at 8000 Hz, mono, 16-bit, Speex-encodes it frame by frame and writes
 * it to owner.tempFile in the layout PlaybackThread reads. It runs while owner.recording is true.
 * Through owner.handler it sends 1 when capture starts, 4 as throttled progress, 3 on a normal
 * stop and 2 on any failure. On a normal stop it overwrites owner.startTime with the recording's
 * length, which getElapsedTime then returns.
 */
package com.brivaza.sellerbuyer.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

import com.brivaza.lib.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;

final class RecordingThread extends Thread {
    final VoiceRecorder owner;

    private RecordingThread(VoiceRecorder owner) {
        super();
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; this only calls the private constructor.
     */
    RecordingThread(VoiceRecorder owner, byte unused) {
        this(owner);
    }

    @Override
    public final void run() {
        int bufferSize;
        DataOutputStream out = null;
        AudioRecord audioRecord = null;
        // 160 samples at 8000 Hz make 20 ms per frame.
        int frameSize = 160;
        int offset = 0;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
                    owner.tempFile)));
            // The fixed 80-byte header comes first, and PlaybackThread skips exactly that many
            // bytes.
            out.write(VoiceRecorder.speexHeader);
            bufferSize = AudioRecord.getMinBufferSize(8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(AudioSource.MIC, 8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
            audioRecord.startRecording();

            int numEncodedBytes;
            short[] tempBuffer = new short[frameSize];
            // Here startTime is the capture start; after the loop it becomes the duration.
            owner.startTime = System.currentTimeMillis();
            owner.handler.sendEmptyMessage(1);

            long lastEmitTime = owner.startTime;
            // The loop runs only while recording is true. beginRecording must have set it by now,
            // or the thread finishes at once and reports 3 with a near-zero length.
            while (owner.recording) {
                int numRead = audioRecord.read(tempBuffer, 0, tempBuffer.length);
                // A negative count is an AudioRecord error code. Capture stops and falls through
                // to the normal finish.
                if (numRead < 0) {
                    audioRecord.stop();
                    out.close();
                    break;
                }
                numEncodedBytes = owner.speex.encode(tempBuffer, offset, owner.encodedBuffer,
                        numRead);
                // checksum stays 0, so the three shifted bytes are zero. Together with the length
                // byte they form the 4-byte prefix PlaybackThread reads.
                int checksum = 0;

                // The encoded length is stored in a single byte.
                out.write((byte) numEncodedBytes);
                out.write((byte) (checksum >> 8));
                out.write((byte) (checksum >> 16));
                out.write((byte) (checksum >> 24));

                for (int i = 0; i < numEncodedBytes; i++) {
                    out.write(owner.encodedBuffer[i]);
                }

                long currentTime = System.currentTimeMillis();
                // Progress is throttled: a message goes out only after more than 100 ms since the
                // last one.
                if (currentTime - lastEmitTime > 100) {
                    owner.handler.sendEmptyMessage(4);
                    lastEmitTime = System.currentTimeMillis();
                }
            }

            // Example: a capture started at 10000 ms and stopped at 14500 ms leaves startTime at
            // 4500.
            owner.startTime = System.currentTimeMillis() - owner.startTime;
            audioRecord.release();
            out.close();
            // Sent only after the stream is closed, so the listener gets a flushed file.
            owner.handler.sendEmptyMessage(3);
        } catch (Throwable t) {
            t.printStackTrace();
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable ignored) {
                }
            }
            LogUtils.info("data", "Recording Failed");
            // Any Throwable, including one from creating AudioRecord, ends in message 2 after
            // whatever was opened is released.
            owner.handler.sendEmptyMessage(2);
        }
    }
}
