// Stand-in for socket.io-java-client's SocketIOException (obfuscated as a.a.k).
package a.a;

public class k extends Exception {
	public k(String message) {
		super(message);
	}

	public k(String message, Exception cause) {
		super(message, cause);
	}
}
