/*
 * Gson type token that captures ArrayList<Address> for fromJson; its parser field is set by the
 * constructor and not read in this class.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.Address;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class AddressListTypeToken extends TypeToken<ArrayList<Address>>
{

	final AddressListParser parser;

	AddressListTypeToken(AddressListParser addresslistparser)
	{
		parser = addresslistparser;
	}
}
