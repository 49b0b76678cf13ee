package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.ReadResult;
import com.google.gson.reflect.TypeToken;

/**
 * ReadResult is not generic; the token just hands its Type to ReadResultParser.
 */
final class ReadResultToken extends TypeToken<ReadResult> {

	ReadResultToken() {
	}
}
