/*
 * Captures VerifyCode as a Gson type for VerifyCodeParser to deserialize into.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

final class VerifyCodeTypeToken extends TypeToken<VerifyCode> {
	VerifyCodeTypeToken(final VerifyCodeParser owner) {
		super();
	}
}
