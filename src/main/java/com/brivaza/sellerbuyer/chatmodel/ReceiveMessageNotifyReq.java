/*
 * Receipt for one received message, built from that message's id, sender and receiver.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.Serializable;

/**
 * 消息回执: 接收方收到消息后发给服务器, 服务器转给原发送方
 */
public class ReceiveMessageNotifyReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msg_id;
	private String uid;
	private int device = 3;
	private String orig_uid;
	private String orig_fid;

	public ReceiveMessageNotifyReq(BaseMessage message) {
		this.msg_id = message.getMsgId();
		// uid and orig_fid both take the message's fid, the receiving side, while orig_uid takes
		// its sender.
		this.uid = message.getFid();
		this.orig_uid = message.getUid();
		this.orig_fid = message.getFid();
	}

	public String getMsgId() {
		return msg_id;
	}
}
