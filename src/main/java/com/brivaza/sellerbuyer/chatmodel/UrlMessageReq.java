/*
 * Outgoing media message built by one factory per media type. The same object is queued twice:
 * once with send false to store it locally while uploading, then with the url and send true to
 * send it.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.File;

/**
 * 发送的媒体消息(SEND_URL_REQ)。上传开始时先以 send=false 入队只保存本地, 上传成功后带 url 以 send=true 发送
 */
public class UrlMessageReq extends ReceiveUrlResp implements Cloneable {

	private static final long serialVersionUID = 1L;

	private transient boolean send;
	private transient File sendVoiceFile;

	private UrlMessageReq(FriendMessageItem friend, MediaType type, String fname, String url) {
		// msg_type and ftype both get the media type's ftype, for example 102 for voice.
		super(friend, type.getFtype());
		this.ftype = type.getFtype();
		this.fname = fname;
		this.url = url;
	}

	public static UrlMessageReq createImageUrlMessage(FriendMessageItem friend, String fname, String url) {
		return new UrlMessageReq(friend, MediaType.IMAGE, fname, url);
	}

	/**
	 * @param duration 录音时长(毫秒), 以秒存入 ext0
	 */
	public static UrlMessageReq createVoiceUrlMessage(FriendMessageItem friend, String fname, String url,
			long duration) {
		UrlMessageReq message = new UrlMessageReq(friend, MediaType.VOICE, fname, url);
		// Integer division drops the remainder: 4500 ms is stored as "4".
		message.ext0 = String.valueOf(duration / 1000);
		return message;
	}

	public static UrlMessageReq createFileUrlMessage(FriendMessageItem friend, String fname, String url) {
		return new UrlMessageReq(friend, MediaType.FILE, fname, url);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Sets the inherited message time.
	 */
	public void setTime_stamp(long time) {
		this.time = time;
	}

	public boolean isSend() {
		return send;
	}

	public void setSend(boolean send) {
		this.send = send;
	}

	public File getSendVoiceFile() {
		return sendVoiceFile;
	}

	public void setSendVoiceFile(File sendVoiceFile) {
		this.sendVoiceFile = sendVoiceFile;
	}

	@Override
	public UrlMessageReq clone() {
		try {
			// Object.clone copies every field, the transient send flag and voice file included,
			// and the copy shares the File object.
			return (UrlMessageReq) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable.
			throw new AssertionError(e);
		}
	}
}
