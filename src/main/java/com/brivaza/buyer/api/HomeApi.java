/*
 * Builds the home screen requests. Each method creates a GET request on the base URL plus a path,
 * adds any parameters, and attaches the parser that turns the reply into the callback's type.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.home.HomeData;
import com.brivaza.buyer.model.home.RecommendGoods;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

public final class HomeApi extends BaseApi {

    public HomeApi(Context context) {
        super(context);
    }

    public final RequestBuilder<?> getRecommendGoods(int page, ResponseCallback<ArrayList<RecommendGoods>> callback) {
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/index/getRecommendGoods", callback);
        // Only the page is sent here; no limit parameter is added, unlike the follow lists in
        // UserApi2.
        b.addParam("pagerParams[page]", page);
        return b.setParser(new RecommendGoodsParser(this));
    }

    public final RequestBuilder<?> getBuyerIndex(ResponseCallback<HomeData> callback) {
        // Takes no parameters; HomeDataParser maps the reply to HomeData.
        return createRequest(Request.Method.GET, getBaseUrl() + "/index/buyerIndex", callback).setParser(new HomeDataParser(this));
    }
    public final RequestBuilder<?> getStatisticsData(ResponseCallback<String> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/index/getStatisticsData", callback).setParser(new StatisticsParser(this));
    }

}
