/*
 * Decodes a recorded Speex file and plays it on an AudioTrack at 8000 Hz, mono, 16-bit PCM. It
 * skips the 80-byte header, then reads frames made of a 4-byte prefix, whose first byte is the
 * frame length, followed by that many encoded bytes. Playback continues while owner.playing stays
 * true. Through owner.handler it sends 11 once playing starts, 12 when stopped early, 14 at end of
 * file and 13 on any exception. In every case it clears playing and releases the track and the
 * stream.
 */
package com.brivaza.sellerbuyer.common;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.brivaza.lib.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

final class PlaybackThread extends Thread {
    private File file = null;
    final VoiceRecorder owner;

    public PlaybackThread(VoiceRecorder owner, File file) {
        super();

        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        BufferedInputStream input = null;
        AudioTrack audioTrack = null;
        int bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        short[] linearData = new short[160];
        byte[] encodedData = new byte[38];

        byte[] inByteArray = new byte[4];
        // 80 is the length of VoiceRecorder.speexHeader, which RecordingThread writes first.
        int offset = 80;

        try {
            input = new BufferedInputStream(new FileInputStream(file));
            // Marking at the start, with the whole file as read limit, lets reset() return to byte
            // 0 for every frame.
            input.mark((int) file.length());
            input.skip(offset); // Skip speex header

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize, AudioTrack.MODE_STREAM);

            audioTrack.play();
            owner.handler.sendEmptyMessage(11);
            // Each pass reads the 4-byte prefix at the current position. A return of -1 at end of
            // file ends the loop normally.
            while (input.read(inByteArray) != -1) {
                // Checked once per frame, so stopPlayback or cancelPlayback takes effect before
                // the next frame is decoded.
                if (owner.playing) {
                    offset += 4;

                    byte length = inByteArray[0];
                    // Reset followed by skip puts the stream at offset, just past the prefix.
                    input.reset();
                    input.skip(offset);
                    input.read(encodedData, 0, length);
                    // Example: for the first frame, offset 80 becomes 84, a length of 20 reads
                    // bytes 84 to 103, and the next prefix is read at 104.
                    offset += length;
                    // decode returns the number of PCM samples placed in linearData, and only that
                    // many are written.
                    int size = owner.speex.decode(encodedData, linearData, length);
                    audioTrack.write(linearData, 0, size);
                } else {
                    audioTrack.stop();
                    owner.handler.sendEmptyMessage(12);
                    return;
                }
            }
            audioTrack.stop();
            owner.handler.sendEmptyMessage(14);
        } catch (Exception e) {
            LogUtils.info("data", "Playback Failed");
            owner.handler.sendEmptyMessage(13);
        } finally {
            // Cleared in every outcome, so isPlaying reports false once the thread ends.
            owner.playing = false;
            try {
                if (audioTrack != null) {
                    audioTrack.release();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
