/*
 * Outgoing text message with msg_type 1, built from a conversation and its text.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 发送的文本消息(SEND_MESSAGE_REQ)
 */
public class TextMessageReq extends ReceiveTextResp {

	private static final long serialVersionUID = 1L;

	/** 重发时沿用原消息id, 本地已存, 不再保存 */
	private transient boolean resend;

	public TextMessageReq(FriendMessageItem friend, String content) {
		super(friend, 1);
		this.content = content;
	}

	@Override
	public void setMsgId(String msgId) {
		// Any call to setMsgId marks the message as a resend, so the id is expected to be an
		// existing one.
		super.setMsgId(msgId);
		this.resend = true;
	}

	public boolean isResend() {
		return resend;
	}
}
