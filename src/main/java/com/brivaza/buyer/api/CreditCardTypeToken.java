/*
 * Gson type token for CreditCard, used by CreditCardParser2, which it stores in its parser field.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.shopcar.CreditCard;
import com.google.gson.reflect.TypeToken;

final class CreditCardTypeToken extends TypeToken<CreditCard>
{
	final CreditCardParser2 parser;

	CreditCardTypeToken(CreditCardParser2 creditCardParser2)
	{
		parser = creditCardParser2;
	}
}
