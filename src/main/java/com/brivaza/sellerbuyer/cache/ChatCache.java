package com.brivaza.sellerbuyer.cache;

import android.content.Context;

/**
 * The chat cache of one conversation (a user and a friend id); one instance at a time, replaced
 * when another conversation is asked for.
 */
public final class ChatCache {

	private static ChatCache instance;

	private final String uid;
	private final String fid;

	private ChatCache(String uid, String fid) {
		this.uid = uid;
		this.fid = fid;
	}

	public static synchronized ChatCache getInstance(Context context, String uid, String fid) {
		if (instance == null || !instance.uid.equals(uid) || !instance.fid.equals(fid)) {
			instance = new ChatCache(uid, fid);
		}
		return instance;
	}
}
