/*
 * Downloads a URL into a file on a background thread and reports to a DownloadListener: onStart
 * first, onProgress when the whole percentage changes, then onSuccess, or onFailure or onCancel
 * after the target file is deleted.
 */
package com.brivaza.sellerbuyer.net;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file, reporting start, progress and outcome to a {@link DownloadListener}.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {

	private final String url;

	private final File target;

	private final DownloadListener listener;

	public DownloadTask(String url, File target, DownloadListener listener) {
		this.url = url;
		this.target = target;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
	}

	@Override
	protected Boolean doInBackground(Void... none) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(60000);
			// Any status but 200, including a redirect or 206, is a failure; nothing is written
			// and onPostExecute deletes the target.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			// This is -1 when the server sends no length, and the percentage then stays 0.
			long length = connection.getContentLength();
			File parent = target.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercentage = -1;
				int count;
				while ((count = in.read(buffer)) > 0) {
					// This is checked once per chunk. After a cancel, AsyncTask runs onCancelled
					// instead of onPostExecute, so this false only ends the copy.
					if (isCancelled()) {
						return false;
					}
					out.write(buffer, 0, count);
					done += count;
					// For example, a 20000-byte body read in 8192-byte chunks gives 40, 81, then
					// 100; repeated values are not published.
					int percentage = length > 0 ? (int) (done * 100 / length) : 0;
					if (percentage != lastPercentage) {
						lastPercentage = percentage;
						publishProgress(percentage);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Boolean done) {
		if (done) {
			listener.onSuccess();
		} else {
			// A failed transfer can leave a partial file, so it is removed before the listener is
			// told.
			target.delete();
			listener.onFailure();
		}
	}

	@Override
	protected void onCancelled() {
		target.delete();
		listener.onCancel();
	}
}
