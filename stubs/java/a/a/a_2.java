// Stand-in for socket.io-java-client's IOAcknowledge (obfuscated as a.a.a): the ack of a message (the chat protocol uses none).
package a.a;

public interface a_2 {
}
