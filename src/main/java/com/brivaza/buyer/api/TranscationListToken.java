/*
 * Captures the List of Transcation type that BuyerMessageListParser passes to Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.Transcation;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class TranscationListToken extends TypeToken<List<Transcation>> {

	TranscationListToken() {
	}
}
