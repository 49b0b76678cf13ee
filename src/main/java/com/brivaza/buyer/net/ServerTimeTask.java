package com.brivaza.buyer.net;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the server time (the body of a GET on the given URL) off the main thread.
 */
public class ServerTimeTask extends AsyncTask<Void, Void, String> {

	/** Told the server time, or null when it could not be read. */
	public interface Callback {
		void onServerTime(String time);
	}

	private final String url;
	private final Callback callback;

	public ServerTimeTask(String url, Callback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... none) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8").trim();
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String time) {
		callback.onServerTime(time);
	}
}
