package com.brivaza.buyer.message;

import com.brivaza.buyer.testing.Screens;
import com.brivaza.buyer.testing.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The seed's seller (uid 1001, owner of the shops) on the stand-in chat server, through the same socket.io
 * client the app uses: what the seller receives, and what it sends as one of its shops.
 */
final class SellerChat implements io.socket.IOCallback {

	private final io.socket.SocketIO socket;
	private final List<Object[]> events = new ArrayList<>();

	private SellerChat() throws Exception {
		socket = new io.socket.SocketIO(StubServer.root());
		socket.connect(this);
	}

	/** Connects and logs in as the seller. */
	static SellerChat logIn() throws Exception {
		SellerChat seller = new SellerChat();
		seller.send("LOGIN_REQ", new JSONObject().put("uid", "1001").put("device", 3));
		seller.await("LOGIN_RESP", event -> true);
		return seller;
	}

	void send(String event, JSONObject data) {
		socket.emit(event, data);
	}

	/** A text message from a shop to the buyer, as the seller's app sends it. */
	JSONObject sendText(String shop, String buyer, String content) throws JSONException {
		long now = System.currentTimeMillis();
		JSONObject message = new JSONObject().put("uid", shop).put("fid", buyer)
				.put("msg_id", "M-3-" + shop + "-" + buyer + "-" + now + "-" + (1000 + events.size())).put("msg_type", 1)
				.put("content", content).put("device", 3).put("time", now);
		send("SEND_MESSAGE_REQ", message);
		return message;
	}

	/** A file as the seller's app sends it: uploaded to the server, then a media message with its URL. */
	JSONObject sendFile(String shop, String buyer, int ftype, String name, byte[] data, String ext0) throws Exception {
		String boundary = "SellerChatBoundary";
		HttpURLConnection connection = (HttpURLConnection) new URL(StubServer.root() + "/upload").openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(data);
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		String url = new JSONObject(new String(read(connection), StandardCharsets.UTF_8)).getJSONObject("data").getString("url");
		long now = System.currentTimeMillis();
		JSONObject message = new JSONObject().put("uid", shop).put("fid", buyer)
				.put("msg_id", "M-3-" + shop + "-" + buyer + "-" + now + "-" + (1000 + events.size())).put("msg_type", ftype)
				.put("ftype", ftype).put("fname", name).put("url", url).put("ext0", ext0).put("device", 3).put("time", now);
		send("SEND_URL_REQ", message);
		return message;
	}

	/** The body of a file the server keeps, by its URL. */
	static byte[] download(String url) throws Exception {
		return read((HttpURLConnection) new URL(url).openConnection());
	}

	private static byte[] read(HttpURLConnection connection) throws Exception {
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			return body.toByteArray();
		}
	}

	/** Waits (running the app's main looper) for an event the seller received, and returns its data. */
	JSONObject await(String event, Predicate<JSONObject> matching) {
		JSONObject[] found = new JSONObject[1];
		Screens.waitFor(() -> (found[0] = find(event, matching)) != null, 15000);
		return found[0];
	}

	private synchronized JSONObject find(String event, Predicate<JSONObject> matching) {
		for (Object[] received : events) {
			if (event.equals(received[0]) && matching.test((JSONObject) received[1])) {
				return (JSONObject) received[1];
			}
		}
		return null;
	}

	void close() {
		socket.disconnect();
	}

	@Override
	public synchronized void on(String event, io.socket.IOAcknowledge ack, Object... args) {
		events.add(new Object[] { event, args[0] });
	}

	@Override
	public void onConnect() {
	}

	@Override
	public void onDisconnect() {
	}

	@Override
	public void onMessage(String data, io.socket.IOAcknowledge ack) {
	}

	@Override
	public void onMessage(JSONObject json, io.socket.IOAcknowledge ack) {
	}

	@Override
	public void onError(io.socket.SocketIOException error) {
	}
}
