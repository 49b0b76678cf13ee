package com.brivaza.sellerbuyer.net;

import com.google.gson.JsonElement;

/**
 * Turns the payload of a successful reply (the envelope's "data", see {@link ApiResponse}) into the
 * object the callback receives.
 */
public interface JsonParser2 {

	Object parse(JsonElement data);
}
