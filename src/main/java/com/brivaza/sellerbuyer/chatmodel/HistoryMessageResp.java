/*
 * Parses a history reply by hand so that each message in the array goes through BaseMessage.parse
 * and becomes its own subclass.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史消息, 各条消息按 msg_type 解析
 */
public class HistoryMessageResp implements Serializable {

	private static final long serialVersionUID = 1L;

	private int result;
	private ArrayList<BaseMessage> messages;

	public static HistoryMessageResp parse(String json, Gson gson) {
		try {
			JsonObject object = new JsonParser().parse(json).getAsJsonObject();
			HistoryMessageResp resp = new HistoryMessageResp();
			// A missing result field throws and is caught below, so the whole reply becomes null.
			resp.result = object.get("result").getAsInt();
			resp.messages = new ArrayList<BaseMessage>();
			// Without a messages array the reply still parses, with an empty list.
			if (object.has("messages") && object.get("messages").isJsonArray()) {
				for (JsonElement element : object.getAsJsonArray("messages")) {
					resp.messages.add(BaseMessage.parse(element.toString(), gson));
				}
			}
			return resp;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isSuccess() {
		return result == 0;
	}

	public List<BaseMessage> getMessages() {
		return messages;
	}
}
