/*
 * Pairs an outgoing event name with its payload; the second constructor sends no payload.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 发送队列中的一个包: 事件名和要发送的对象
 */
public class NetPacket {

	private String event;
	private Object data;

	public NetPacket(String event, Object data) {
		this.event = event;
		this.data = data;
	}

	public NetPacket(String event) {
		this(event, null);
	}

	public String getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
