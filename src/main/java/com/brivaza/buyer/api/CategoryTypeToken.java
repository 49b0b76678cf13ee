/*
 * Gson type token for ArrayList<CategoryFirstModle>; it holds the GenericListParser that created
 * it, and this class never reads that field.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class CategoryTypeToken extends TypeToken<ArrayList<CategoryFirstModle>>
{
	final GenericListParser parser;

	CategoryTypeToken(GenericListParser genericListParser)
	{
		parser = genericListParser;
	}
}
