/*
 * Helpers that close an input or output stream without throwing.
 */
package com.brivaza.lib.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closes streams, ignoring null and errors on close.
 */
public final class StreamUtils {

	private StreamUtils() {
	}

	public static void closeInput(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// The failure is logged at WARN, which the default LogUtils level lets through.
				LogUtils.warn("StreamUtils", "close failed: " + e.getMessage());
			}
		}
	}

	public static void closeOutput(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				LogUtils.warn("StreamUtils", "close failed: " + e.getMessage());
			}
		}
	}
}
