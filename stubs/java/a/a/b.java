// Stand-in for socket.io-java-client's IOCallback (obfuscated as a.a.b): what a socket reports to its owner.
package a.a;

import org.json.JSONObject;

public interface b {
	/** onConnect. */
	void f();

	/** onDisconnect. */
	void g();

	/** onMessage(String). */
	void a(String data, a_2 ack);

	/** onMessage(JSONObject). */
	void a(JSONObject json, a_2 ack);

	/** on(event). */
	void a(String event, a_2 ack, Object... args);

	/** onError. */
	void a(k error);
}
