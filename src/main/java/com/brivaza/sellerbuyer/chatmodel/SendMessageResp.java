/*
 * Reply to a send, matched to the message by msg_id.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.Serializable;

/**
 * 发送结果, result 为 0 表示成功
 */
public class SendMessageResp implements Serializable {

	private static final long serialVersionUID = 1L;

	private int result;
	private String msg_id;

	public int getResult() {
		return result;
	}

	public String getMsgId() {
		return msg_id;
	}
}
