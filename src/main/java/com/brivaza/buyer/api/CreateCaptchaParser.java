/*
 * Turns the create-captcha response into a VerifyCode, taking the type from CreateCaptchaTypeToken
 * and the Gson instance from the owning UserApi.
 */
package com.brivaza.buyer.api;

import com.google.gson.JsonElement;

import com.brivaza.sellerbuyer.net.JsonParser2;

final class CreateCaptchaParser implements JsonParser2 {
	final UserApi owner;

	CreateCaptchaParser(final UserApi owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final Object parse(final JsonElement poElement) {
		return owner.gson.fromJson(poElement, new CreateCaptchaTypeToken(this).getType());
	}
}
