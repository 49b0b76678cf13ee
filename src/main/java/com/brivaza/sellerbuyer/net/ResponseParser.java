package com.brivaza.sellerbuyer.net;

import com.google.gson.JsonElement;

/**
 * A payload parser that names the type it returns.
 */
public interface ResponseParser<T> extends JsonParser2 {

	@Override
	T parse(JsonElement data);
}
