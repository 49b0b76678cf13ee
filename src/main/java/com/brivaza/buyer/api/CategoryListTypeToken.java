/*
 * Carries the full generic type ArrayList<CategoryFirstModle>, which a class literal cannot
 * express, so Gson builds list elements of the right class.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 商品分类信息
 * 
 */
final class CategoryListTypeToken extends TypeToken<ArrayList<CategoryFirstModle>> {
	CategoryListTypeToken(final CategoryListParser owner) {
		super();
	}
}
