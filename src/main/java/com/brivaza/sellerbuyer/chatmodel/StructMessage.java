/*
 * Base for structured messages with msg_type 10001, parsed by Gson and turned into org.json by
 * serializing the whole object.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结构消息(msg_type 10001), 目前只有商品消息
 */
public abstract class StructMessage extends BaseMessage implements Jsonizable {

	private static final long serialVersionUID = 1L;

	public StructMessage() {
	}

	protected StructMessage(FriendMessageItem friend) {
		super(friend, 10001);
	}

	public static BaseMessage parse(String json, Gson gson) {
		// Any structured message is read as a GoodsMessage.
		return gson.fromJson(json, GoodsMessage.class);
	}

	@Override
	public JSONObject toJSON(Gson gson) throws JSONException {
		// Goes through a Gson string, so the JSON holds every serialized field, including nested
		// goods.
		return new JSONObject(gson.toJson(this));
	}
}
