/*
 * Online state per partner; FriendMessageItem.updateFriendStatus writes it to the stored
 * conversations.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.util.List;

/**
 * 好友在线状态, status 1 为在线
 */
public class UserStateResp {

	private int result;
	private List<UserState> list;

	public int getResult() {
		return result;
	}

	public List<UserState> getList() {
		return list;
	}

	public static class UserState {

		private String fid;
		private int status;

		public String getFid() {
			return fid;
		}

		public int getStatus() {
			return status;
		}
	}
}
