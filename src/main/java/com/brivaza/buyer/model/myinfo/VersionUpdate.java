/*
 * Carries a client upgrade notice: where to fetch the update, its version code, and whether
 * installing it is mandatory.
 */
package com.brivaza.buyer.model.myinfo;

import java.io.Serializable;

/**
 * 客户端程序升级信息实体类
 * 
 */
public class VersionUpdate implements Serializable {
	
	private static final long serialVersionUID = -8746611675687920279L;

	// 升级地址
	private String update_path = "";
	
	// 版本代号
	private String version = "";
	
	/**
	 * Kept as a string flag. isForced() treats only "1" as forced, so "0", "" or any other text
	 * means optional.
	 */
	private String  isForced = "0";

	public String getUpdatePath() {
		return update_path;
	}

	public String getVersion() {
		return version;
	}
	
	/**
	 * 是否为强制更新
	 * @return
	 */
	public boolean isForced() {
		return isForced.equals("1");
	}
}
