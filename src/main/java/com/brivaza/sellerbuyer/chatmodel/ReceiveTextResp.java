/*
 * Text message with its content; TextMessageReq extends it for sending.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 收到的文本消息
 */
public class ReceiveTextResp extends BaseMessage {

	private static final long serialVersionUID = 1L;

	protected String content;

	public ReceiveTextResp() {
	}

	protected ReceiveTextResp(FriendMessageItem friend, int msgType) {
		super(friend, msgType);
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		// Returns the raw content, which may be null.
		return content;
	}
}
