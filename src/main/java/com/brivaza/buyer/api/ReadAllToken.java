/*
 * Captures the ReadAllMessage Type that ReadAllParser passes to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.ReadAllMessage;
import com.google.gson.reflect.TypeToken;

final class ReadAllToken extends TypeToken<ReadAllMessage> {

	ReadAllToken() {
	}
}
