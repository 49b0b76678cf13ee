/*
 * Captures the List of Transcation type for FilteredMessageListParser. TranscationListToken
 * captures the same type.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.message.Transcation;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class FilteredMessageListToken extends TypeToken<List<Transcation>> {

	FilteredMessageListToken() {
	}
}
