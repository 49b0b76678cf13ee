/*
 * Keeps the difference between the server clock and the phone clock, so getTime estimates server
 * time without a new request.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 最近一次得到的服务器时间, getTime 按本机经过的时间推算当前服务器时间
 */
public final class ServerInfo {

	private static final ServerInfo instance = new ServerInfo();

	private long offset;
	private long lastMsgTime;

	private ServerInfo() {
	}

	public static ServerInfo getInstance() {
		return instance;
	}

	public ServerInfo setTime(long time) {
		// For example, server time 1000500 read at local 1000000 gives an offset of 500, which
		// getTime adds to every later local reading.
		this.offset = time - System.currentTimeMillis();
		return this;
	}

	public ServerInfo setLastMsgTime(long lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
		return this;
	}

	public long getTime() {
		return System.currentTimeMillis() + offset;
	}
}
