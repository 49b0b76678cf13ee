/*
 * Subclassing TypeToken with a concrete argument lets getType return the BindingStatus type for
 * Gson.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.BindingStatus;
import com.google.gson.reflect.TypeToken;

final class BindingStatusTypeToken extends TypeToken<BindingStatus> {
	BindingStatusTypeToken(final BindingStatusParser owner) {
		super();
	}
}
