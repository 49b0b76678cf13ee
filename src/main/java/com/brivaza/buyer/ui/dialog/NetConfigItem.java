/*
 * One list-dialog choice: its text, returned by getText, and a text color, where 0 keeps the
 * default.
 */
package com.brivaza.buyer.ui.dialog;

/**
 * 列表对话框的一项: 文字及文字颜色(0 为默认颜色)
 */
public final class NetConfigItem {
	public String value;
	public int color;

	public NetConfigItem(String value) {
		this.value = value;
	}

	public String getText() {
		return value;
	}
}
