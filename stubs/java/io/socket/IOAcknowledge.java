// Stand-in for socket.io-java-client's IOAcknowledge: the ack of a message (the chat protocol uses none).
package io.socket;

public interface IOAcknowledge {
}
