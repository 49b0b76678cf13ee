/*
 * Gson type token for CreditCardPay, used by CreditCardPayParser, and it keeps a reference to that
 * parser.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.CreditCardPay;
import com.google.gson.reflect.TypeToken;

final class CreditCardPayTypeToken extends TypeToken<CreditCardPay>
{

	final CreditCardPayParser parser;

	CreditCardPayTypeToken(CreditCardPayParser creditCardPayParser)
	{
		parser = creditCardPayParser;
	}
}
