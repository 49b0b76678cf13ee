// Stand-in for socket.io-java-client's SocketIO: a small socket.io 0.9 client over xhr-polling that calls back on its own thread.
package io.socket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocketIO {
	/** Marks the length prefixes of several frames sent in one body: \ufffd<length>\ufffd<frame>... */
	private static final String FRAME_MARK = "\ufffd";
	private static final int CONNECT_TIMEOUT = 10000;

	private final String url;
	private IOCallback callback;
	/** <url>/socket.io/1/xhr-polling/<session id>, known after the handshake. */
	private volatile String sessionUrl;
	/** Read timeout of a poll: the server's heartbeat plus close timeout. */
	private volatile int pollTimeout;
	private volatile boolean connected;
	private boolean closed;
	private HttpURLConnection activePoll;
	/** Frames emitted before the server confirmed the connection, sent once it has. */
	private final List<String> pending = new ArrayList<String>();

	public SocketIO(String url) throws MalformedURLException {
		new URL(url);
		this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/** Handshakes and polls on a thread of its own, which makes the callbacks. */
	public void connect(IOCallback callback) {
		this.callback = callback;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				receive();
			}
		}, "socket.io " + url);
		thread.setDaemon(true);
		thread.start();
	}

	/** Sends an event with its arguments. */
	public void emit(String event, Object... args) {
		send("5:::{\"name\":" + JSONObject.quote(event) + ",\"args\":" + new JSONArray(Arrays.asList(args)) + "}");
	}

	public void disconnect() {
		if (!close()) {
			return;
		}
		final String session = sessionUrl;
		if (session != null) {
			Thread farewell = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						request("POST", session, "0::", CONNECT_TIMEOUT);
					} catch (IOException e) {
						// The server drops the session on its close timeout anyway.
					}
				}
			});
			farewell.setDaemon(true);
			farewell.start();
		}
		if (callback != null) {
			callback.onDisconnect();
		}
	}

	public boolean isConnected() {
		return connected;
	}

	private void receive() {
		try {
			String[] handshake = request("GET", url + "/socket.io/1/", null, CONNECT_TIMEOUT).split(":");
			// Only xhr-polling is spoken here, so a server that offers just websocket fails the
			// connection; the library's client can also use a websocket transport.
			if (handshake.length < 4 || !Arrays.asList(handshake[3].split(",")).contains("xhr-polling")) {
				throw new IOException("the server offers no xhr-polling: " + Arrays.toString(handshake));
			}
			pollTimeout = (Integer.parseInt(handshake[1]) + Integer.parseInt(handshake[2])) * 1000;
			sessionUrl = url + "/socket.io/1/xhr-polling/" + handshake[0];
			while (!isClosed()) {
				for (String frame : frames(request("GET", sessionUrl, null, pollTimeout))) {
					handle(frame);
				}
			}
		} catch (Exception e) {
			// Any failure ends the socket for good, with none of the reconnect attempts the
			// library's client makes.
			if (close()) {
				callback.onError(new SocketIOException("socket.io connection failed: " + e, e));
			}
		}
	}

	/** Handles one packet, type:id:endpoint:data. */
	private void handle(String frame) throws JSONException, IOException {
		// The endpoint field is ignored, so packets for every namespace reach this one callback,
		// where the library routes them by endpoint.
		String[] parts = frame.split(":", 4);
		String data = parts.length > 3 ? parts[3] : "";
		switch (parts[0]) {
		case "0":
			if (close()) {
				callback.onDisconnect();
			}
			break;
		case "1":
			synchronized (pending) {
				connected = true;
				for (String waiting : pending) {
					request("POST", sessionUrl, waiting, pollTimeout);
				}
				pending.clear();
			}
			callback.onConnect();
			break;
		case "2":
			send("2::");
			break;
		case "3":
			// The ack given to callbacks is always null here, even when a packet carries a message
			// id, for which the library hands over an acknowledge.
			callback.onMessage(data, null);
			break;
		case "4":
			callback.onMessage(new JSONObject(data), null);
			break;
		case "5":
			JSONObject event = new JSONObject(data);
			JSONArray args = event.optJSONArray("args");
			Object[] values = new Object[args == null ? 0 : args.length()];
			for (int i = 0; i < values.length; i++) {
				values[i] = args.get(i);
			}
			callback.on(event.getString("name"), null, values);
			break;
		case "7":
			if (close()) {
				callback.onError(new SocketIOException(data));
			}
			break;
		default:
			// 6 (ack) and 8 (noop) need nothing.
			break;
		}
	}

	private void send(String frame) {
		synchronized (pending) {
			if (isClosed()) {
				return;
			}
			if (!connected) {
				pending.add(frame);
				return;
			}
			try {
				request("POST", sessionUrl, frame, pollTimeout);
			} catch (IOException e) {
				if (close()) {
					callback.onError(new SocketIOException("socket.io send failed: " + e, e));
				}
			}
		}
	}

	/** Marks the socket closed and ends a poll in progress; true if it was open. */
	private synchronized boolean close() {
		if (closed) {
			return false;
		}
		closed = true;
		connected = false;
		if (activePoll != null) {
			activePoll.disconnect();
		}
		return true;
	}

	private synchronized boolean isClosed() {
		return closed;
	}

	private synchronized void setActivePoll(HttpURLConnection connection) {
		activePoll = connection;
	}

	private String request(String method, String address, String body, int timeout) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(timeout);
		connection.setRequestMethod(method);
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		} else {
			setActivePoll(connection);
		}
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException(method + " " + address + ": HTTP " + connection.getResponseCode());
			}
			StringBuilder text = new StringBuilder();
			Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
			char[] buffer = new char[4096];
			for (int count; (count = reader.read(buffer)) != -1;) {
				text.append(buffer, 0, count);
			}
			reader.close();
			return text.toString();
		} finally {
			connection.disconnect();
		}
	}

	/** Splits a polled body into its frames. */
	private static List<String> frames(String payload) {
		List<String> frames = new ArrayList<String>();
		if (!payload.startsWith(FRAME_MARK)) {
			if (payload.length() > 0) {
				frames.add(payload);
			}
			return frames;
		}
		int position = 0;
		while (position < payload.length()) {
			int lengthEnd = payload.indexOf(FRAME_MARK, position + 1);
			int length = Integer.parseInt(payload.substring(position + 1, lengthEnd));
			frames.add(payload.substring(lengthEnd + 1, lengthEnd + 1 + length));
			position = lengthEnd + 1 + length;
		}
		return frames;
	}
}
