/*
 * Sends files as one multipart/form-data POST on a background thread and reports to an
 * UploadCallback: onUploadStarted first, then onUploadSuccess with the reply body for a 2xx
 * status, otherwise onUploadFailed with the text in error, or onUploadCancelled. addFile fills
 * names and files together, so index i of one list belongs to index i of the other, and each pair
 * becomes one part in the order it was added.
 */
package com.brivaza.sellerbuyer.net;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts files as multipart/form-data to a URL and hands the reply body to an {@link UploadCallback}.
 */
public class UploadTask extends AsyncTask<Void, Void, String> {

	/**
	 * This opens each part and, with a trailing "--", ends the body; per multipart rules it must
	 * not occur inside any file's bytes.
	 */
	private static final String BOUNDARY = "----UploadTaskBoundary7MA4YWxkTrZu0gW";

	private final String url;

	private final UploadCallback callback;

	private final List<String> names = new ArrayList<String>();

	private final List<File> files = new ArrayList<File>();

	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	/**
	 * doInBackground sets this just before it returns null, so onPostExecute can pass the reason
	 * to onUploadFailed.
	 */
	private String error;

	/**
	 * @param name the form part name of the file (null: no file yet, see {@link #addFile})
	 */
	public UploadTask(String url, String name, File file, UploadCallback callback) {
		this.url = url;
		this.callback = callback;
		if (name != null && file != null) {
			addFile(name, file);
		}
	}

	public void addFile(String name, File file) {
		names.add(name);
		files.add(file);
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	@Override
	protected void onPreExecute() {
		callback.onUploadStarted();
	}

	@Override
	protected String doInBackground(Void... none) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(60000);
			// Caller headers are set after this one, so a header named Content-Type replaces it.
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			for (int i = 0; i < files.size(); i++) {
				out.writeBytes("--" + BOUNDARY + "\r\n");
				// The name and file name are written as UTF-8 bytes. The fixed lines use
				// writeBytes, which keeps only the low byte of each char.
				out.write(("Content-Disposition: form-data; name=\"" + names.get(i) + "\"; filename=\""
						+ files.get(i).getName() + "\"\r\n").getBytes("UTF-8"));
				out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
				InputStream in = new FileInputStream(files.get(i));
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.writeBytes("\r\n");
			}
			// With no files, the body is only this closing line.
			out.writeBytes("--" + BOUNDARY + "--\r\n");
			out.close();
			int status = connection.getResponseCode();
			boolean ok = status >= 200 && status < 300;
			// The body of a non-2xx reply is still read from the error stream, which can be null,
			// and then dropped; the callback gets only the status, e.g. "HTTP 500".
			InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				try {
					copy(in, body);
				} finally {
					in.close();
				}
			}
			if (!ok) {
				error = "HTTP " + status;
				return null;
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			// String.valueOf turns a null message into the text "null", so the failure text is
			// never null.
			error = String.valueOf(e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
	}

	@Override
	protected void onPostExecute(String response) {
		if (response != null) {
			callback.onUploadSuccess(response);
		} else {
			callback.onUploadFailed(error);
		}
	}

	@Override
	protected void onCancelled() {
		callback.onUploadCancelled();
	}
}
