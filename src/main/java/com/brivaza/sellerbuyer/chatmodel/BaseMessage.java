/*
 * Holds the fields shared by every chat message and turns incoming JSON into the right subclass.
 * Outgoing messages are built from a conversation item; incoming ones come from parse, which picks
 * ReceiveTextResp, a structured message or ReceiveUrlResp by msg_type.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;

/**
 * 聊天消息的公共字段。uid 为发送方，fid 为接收方，msg_type: 1 文本，10001 结构消息，其他为媒体类型(ftype)
 */
public class BaseMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String uid;
	protected String fid;
	protected String msg_id;
	protected int msg_type;
	/**
	 * The default of 3 matches the device value in ChatLoginReq and ReceiveMessageNotifyReq.
	 */
	protected int device = 3;
	protected long time;

	public BaseMessage() {
	}

	protected BaseMessage(FriendMessageItem friend, int msgType) {
		this.uid = friend.getUid();
		this.fid = friend.getFid();
		// The id comes from RequestIdGenerator for this sender and receiver, and the time is the
		// estimated server time from ServerInfo, not the phone clock.
		this.msg_id = com.brivaza.sellerbuyer.common.RequestIdGenerator.createRequestId(uid, fid);
		this.msg_type = msgType;
		this.time = ServerInfo.getInstance().getTime();
	}

	/**
	 * 按 msg_type 解析一条消息: 文本、结构消息或媒体消息
	 */
	public static BaseMessage parse(String json, Gson gson) {
		JsonElement element = new JsonParser().parse(json);
		JsonObject object = element.getAsJsonObject();
		// A message without msg_type counts as 0 and falls through to the media branch, as does
		// any other number, for example 102.
		int type = object.has("msg_type") ? object.get("msg_type").getAsInt() : 0;
		if (type == 1) {
			return gson.fromJson(element, ReceiveTextResp.class);
		} else if (type == 10001) {
			// Passes the raw string rather than the parsed element, so a structured message is
			// parsed a second time there.
			return StructMessage.parse(json, gson);
		}
		return gson.fromJson(element, ReceiveUrlResp.class);
	}

	public String getUid() {
		return uid;
	}

	public String getFid() {
		return fid;
	}

	public String getMsgId() {
		return msg_id;
	}

	public void setMsgId(String msgId) {
		this.msg_id = msgId;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
