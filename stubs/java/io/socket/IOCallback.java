// Stand-in for socket.io-java-client's IOCallback: what a socket reports to its owner.
package io.socket;

import org.json.JSONObject;

public interface IOCallback {
	void onConnect();

	void onDisconnect();

	void onMessage(String data, IOAcknowledge ack);

	void onMessage(JSONObject json, IOAcknowledge ack);

	void on(String event, IOAcknowledge ack, Object... args);

	void onError(SocketIOException error);
}
