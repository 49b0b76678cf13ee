/*
 * Captures ArrayList<GoodsCategoryData.Region> as a TypeToken so the element type survives erasure
 * and Gson builds a Region for each entry.
 */
package com.brivaza.buyer.api;

import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 城市列表解析的TypeToken
 */
final class RegionListType extends
		TypeToken<ArrayList<GoodsCategoryData.Region>> {
    final RegionListParser2 parser;

    RegionListType(RegionListParser2 parser) {
        this.parser = parser;
    }

}
