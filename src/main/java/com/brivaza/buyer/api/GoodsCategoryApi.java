/*
 * Creates the goods category GET requests: index categories, home categories and the city list.
 * Each method joins a fixed path to the base URL, attaches a parser built with this API object and
 * returns the builder to the caller.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.category.CategoryFirstModle;
import com.brivaza.buyer.model.market.GoodsCategoryData;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 商品类目接口
 */
public final class GoodsCategoryApi extends BaseApi {

    public GoodsCategoryApi(Context context) {
        super(context);
    }

    public final RequestBuilder<?> loadIndexCategories(ResponseCallback<ArrayList<CategoryFirstModle>> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/seekGoods/indexV2", callback).setParser(new GenericListParser(this));
    }

    public final RequestBuilder<?> loadHomeCategories(ResponseCallback<ArrayList<GoodsCategoryData>> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/seekGoods/home", callback).setParser(new CategoryListParser2(this));
    }

    /**
     * Cities come back as GoodsCategoryData.Region entries, read by their own region list parser.
     */
    public final RequestBuilder<?> loadCities(ResponseCallback<ArrayList<GoodsCategoryData.Region>> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/seekGoods/getCity", callback).setParser(new RegionListParser3(this));
    }
}
