/*
 * Maps each media ftype to a general category and a display name.
 */
package com.brivaza.sellerbuyer.chatmodel;

/**
 * 媒体消息类型: ftype 与大类(1 语音, 2 图片, 3 文件)
 */
public enum MediaType {

	IMAGE(101, 2, "图片"), VOICE(102, 1, "语音"), FILE(103, 3, "文件");

	private final int ftype;
	private final int generalType;
	private final String name;

	MediaType(int ftype, int generalType, String name) {
		this.ftype = ftype;
		this.generalType = generalType;
		this.name = name;
	}

	/**
	 * Linear scan over the three values; unknown numbers such as 1 or 10001 give null.
	 */
	public static MediaType getMediaType(int ftype) {
		for (MediaType type : values()) {
			if (type.ftype == ftype) {
				return type;
			}
		}
		return null;
	}

	public int getFtype() {
		return ftype;
	}

	public int getGeneralType() {
		return generalType;
	}

	public String getName() {
		return name;
	}
}
