/*
 * Builds GET requests for the market screens. Each method starts from createRequest with the base
 * URL and a path, adds query parameters, and sets a parser that maps the reply to the callback's
 * model type. Archives and detail requests also turn on caching, and the search adds some
 * parameters only when they carry a value. List replies go through TypeToken-based parsers.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.market.Impression;
import com.brivaza.buyer.model.market.MarketArchives;
import com.brivaza.buyer.model.market.MarketDetail;
import com.brivaza.buyer.model.market.MarketInfo;
import com.brivaza.buyer.model.market.MarketMap;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

public final class MarketApi extends BaseApi {

    public MarketApi(Context context) {
        super(context);
    }

    public final RequestBuilder<?> getMarketArchives(int marketId, ResponseCallback<MarketArchives> callback) {
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/market/archives", callback);
        b.addParam("marketId", marketId);
        b.enableCache();
        return b.setParser(new MarketArchivesParser(this));
    }

    /**
     * marketId and location are sent unchanged.
     */
    public final RequestBuilder<?> getMarketDetail(int marketId, String location, ResponseCallback<MarketDetail> callback){
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/market/indexV2", callback);
        b.addParam("marketId", marketId);
        b.addParam("location", location);
        b.enableCache();
        return b.setParser(new MarketDetailParser(this));
    }

    public final RequestBuilder<?> searchMarket(int city, String keyword, String location, String nearby, int page, int sortType, ResponseCallback<MarketInfo> callback) {
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/search/searchMarket", callback);
        // A nearby value of only spaces counts as empty and is not sent; a null value would throw
        // on trim.
        if (nearby.trim().length() > 0) {
            b.addParam("nearby", nearby);
        }
        // A city of 0 is left out of the request.
        if (city != 0)
            b.addParam("city", city);
        if (keyword.trim().length() > 0) {
            b.addParam("keyword", keyword);
        }
        // The sort type is always sent, under the name odst.
        b.addParam("odst", sortType);
        // "0.0,0.0" means no position is known, so no location is sent
        if(!location.equals("0.0,0.0")){
            b.addParam("location",location);
        }
        // PagerParams receives the builder, a limit of 10 and the page.
        new PagerParams(b).setLimit(10).setPage(page);
        return b.setParser(new MarketInfoParser(this));
    }

    public final RequestBuilder<?> getShortcutImpressionList(ResponseCallback<ArrayList<Impression>> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/market/get_shortcut_impression_list", callback).setParser(new ImpressionListParser(this));
    }

    public final RequestBuilder<?> getMarketMap(int id, ResponseCallback<ArrayList<MarketMap>> callback) {
        // The map endpoint takes the market under the parameter name id rather than marketId.
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/map", callback);
        b.addParam("id", id);
        return b.setParser(new MarketMapListParser(this));
    }
}
