// Stand-in for the Speex JNI codec (no Java Speex codec is served): a plain lossy codec with Speex's narrowband frame sizes, 160 samples in, 38 bytes out.
package com.ryong21.encode;

public class Speex {
	private static final int FRAME_SIZE = 160;
	private static final int ENCODED_SIZE = 38;
	/** Each frame keeps its peak (2 bytes) and 36 evenly spaced samples, first to last, scaled to one byte each. */
	private static final int KEPT_SAMPLES = ENCODED_SIZE - 2;

	/** Opens the codec; this one needs no state. */
	public void init() {
	}

	public int encode(short[] lin, int offset, byte[] encoded, int size) {
		if (size <= 0) {
			return 0;
		}
		int peak = 1;
		for (int i = offset; i < offset + size; i++) {
			peak = Math.max(peak, Math.abs(lin[i]));
		}
		peak = Math.min(peak, Short.MAX_VALUE);
		encoded[0] = (byte) (peak >> 8);
		encoded[1] = (byte) peak;
		for (int i = 0; i < KEPT_SAMPLES; i++) {
			int sample = lin[offset + Math.round((float) i * (size - 1) / (KEPT_SAMPLES - 1))];
			encoded[2 + i] = (byte) Math.max(-127, Math.min(127, sample * 127 / peak));
		}
		return ENCODED_SIZE;
	}

	public int decode(byte[] encoded, short[] lin, int size) {
		if (size < ENCODED_SIZE) {
			return 0;
		}
		int peak = ((encoded[0] & 0xff) << 8) | (encoded[1] & 0xff);
		for (int i = 0; i < FRAME_SIZE; i++) {
			float position = (float) i * (KEPT_SAMPLES - 1) / (FRAME_SIZE - 1);
			int index = (int) position;
			int next = Math.min(index + 1, KEPT_SAMPLES - 1);
			float value = encoded[2 + index] + (encoded[2 + next] - encoded[2 + index]) * (position - index);
			lin[i] = (short) (value * peak / 127);
		}
		return FRAME_SIZE;
	}

	public void close() {
	}
}
