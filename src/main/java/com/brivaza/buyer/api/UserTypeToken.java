/*
 * Captures User as a Gson type for WxLoginParser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.User;
import com.google.gson.reflect.TypeToken;

final class UserTypeToken extends TypeToken<User> {
	UserTypeToken(final WxLoginParser owner) {
		super();
	}
}
