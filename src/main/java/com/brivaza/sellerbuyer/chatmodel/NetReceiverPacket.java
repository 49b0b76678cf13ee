/*
 * Pairs an event name with received data; it is Serializable, though the data object it holds need
 * not be.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.Serializable;

/**
 * 广播给界面的包: 事件名和收到的对象
 */
public class NetReceiverPacket implements Serializable {

	private static final long serialVersionUID = 1L;

	private String event;
	private Object data;

	public NetReceiverPacket(String event, Object data) {
		this.event = event;
		this.data = data;
	}

	public String getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
