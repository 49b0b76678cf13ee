/*
 * A TypeToken subclass giving Gson the MyInfoV2 type; it holds the creating parser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.google.gson.reflect.TypeToken;

final class MyInfoTypeToken2 extends TypeToken<MyInfoV2> {

	final MyInfoParser2 parser;

	MyInfoTypeToken2( MyInfoParser2 parser) {
		super();

		this.parser = parser;
	}
}
