/*
 * Captures VerifyCode as a Gson type for CreateCaptchaParser to deserialize into.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.login.VerifyCode;
import com.google.gson.reflect.TypeToken;

final class CreateCaptchaTypeToken extends TypeToken<VerifyCode> {
	CreateCaptchaTypeToken(final CreateCaptchaParser owner) {
		super();
	}
}
