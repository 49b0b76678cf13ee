/*
 * Supplies Gson with the CreditCardHome type through the subclassed TypeToken idiom; it keeps a
 * reference to the parser that creates it.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.creditcard.CreditCardHome;
import com.google.gson.reflect.TypeToken;

final class CreditCardHomeAltTypeToken extends TypeToken<CreditCardHome> {

	final CreditCardHomeAltParser parser;

	CreditCardHomeAltTypeToken( CreditCardHomeAltParser parser) {
		super();

		this.parser = parser;
	}
}
