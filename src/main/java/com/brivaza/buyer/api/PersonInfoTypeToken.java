/*
 * A TypeToken subclass supplying the PersonInfo type to Gson; it keeps the creating parser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.google.gson.reflect.TypeToken;

final class PersonInfoTypeToken extends TypeToken<PersonInfo> {

	final PersonInfoParser parser;

	PersonInfoTypeToken( PersonInfoParser parser) {
		super();

		this.parser = parser;
	}
}
