/*
 * Asks for the online state of a list of partners of one user.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.util.ArrayList;

/**
 * 好友在线状态请求
 */
public class UserStateReq {

	private String uid;
	private ArrayList<String> fid_list;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public ArrayList<String> getFidList() {
		return fid_list;
	}

	public void setFidList(ArrayList<String> fidList) {
		this.fid_list = fidList;
	}
}
