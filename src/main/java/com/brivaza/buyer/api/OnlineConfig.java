/*
 * Switches the inherited static mode field of HttpUtil to "online".
 */
package com.brivaza.buyer.api;

import com.brivaza.sellerbuyer.http.HttpUtil;

public final class OnlineConfig extends HttpUtil {

	public static void setOnlineMode() {
		mode = "online";
	}

}
