/*
 * Media message with ftype, file name, url and ext0; UrlMessageReq and OffMessage extend it.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 收到的媒体消息(图片、语音、文件), url 为上传后的地址, 语音的 ext0 为秒数
 */
public class ReceiveUrlResp extends BaseMessage {

	private static final long serialVersionUID = 1L;

	protected int ftype;
	protected String fname;
	protected String url;
	protected String ext0;

	public ReceiveUrlResp() {
	}

	/**
	 * For subclasses that build outgoing media; they pass the ftype as msg_type.
	 */
	protected ReceiveUrlResp(FriendMessageItem friend, int msgType) {
		super(friend, msgType);
	}

	public int getFtype() {
		return ftype;
	}

	public String getFname() {
		return fname;
	}

	public String getUrl() {
		return url;
	}

	public String getExt0() {
		return ext0;
	}

	/**
	 * 媒体类型的显示名, 未知类型为 null
	 */
	public String getGeneralType() {
		MediaType mediaType = MediaType.getMediaType(ftype);
		return mediaType == null ? null : mediaType.getName();
	}

	@Override
	public String toString() {
		String generalType = getGeneralType();
		// Unknown types give an empty string; a voice message gives its name in angle brackets.
		return generalType == null ? "" : "<" + generalType + ">";
	}
}
