/*
 * Asks the server for its time on behalf of one user; the reply type is nested.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 服务器信息(时间)请求
 */
public class ServerInfoReq {

	private String uid;

	public ServerInfoReq(String uid) {
		this.uid = uid;
	}

	/**
	 * 服务器信息, 时间为毫秒
	 */
	public static class ServerInfoResp {

		private int result;
		private long time_stamp;
		private long last_msg_time;

		public int getResult() {
			return result;
		}

		public long getTimeStamp() {
			return time_stamp;
		}

		public long getLastMsgTime() {
			return last_msg_time;
		}
	}
}
