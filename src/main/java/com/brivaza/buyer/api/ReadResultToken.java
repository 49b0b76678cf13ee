package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.google.gson.reflect.TypeToken;

/**
 * ReadAllMessage is not generic; the token just hands its Type to ReadResultParser.
 */
final class ReadResultToken extends TypeToken<ReadAllMessage> {

	ReadResultToken() {
	}
}
