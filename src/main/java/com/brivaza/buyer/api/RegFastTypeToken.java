/*
 * Captures User as a Gson type for RegFastParser's registration results.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.User;
import com.google.gson.reflect.TypeToken;

final class RegFastTypeToken extends TypeToken<User> {
	RegFastTypeToken(final RegFastParser owner) {
		super();
	}
}
