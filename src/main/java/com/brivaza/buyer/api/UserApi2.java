/*
 * Builds user account requests. Each method calls createRequest with an HTTP method, the base URL
 * plus an endpoint and the callback, then adds parameters and sets the parser that shapes the
 * reply for the callback. Methods that return the builder let the caller go on with it, while the
 * void methods build and configure the request without returning it. Single-value replies go
 * through small parsers that pull one string field, and model replies go through Gson-based
 * parsers. A null parser is set where the callback expects Void.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.creditcard.CreditCardHome;
import com.brivaza.buyer.model.creditcard.CreditCradDetail;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.MarketInfo.Market;
import com.brivaza.buyer.model.market.ShopInfo.Shop;
import com.brivaza.buyer.model.myinfo.MyInfoV2;
import com.brivaza.buyer.model.myinfo.PersonInfo;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

public final class UserApi2 extends BaseApi {

    public UserApi2(Context context) {
        super(context);
    }

    /**
     * Takes no parameters; MyInfoParser maps the reply to MyInfoV2.
     */
    public final RequestBuilder<?> getMyInfo(ResponseCallback<MyInfoV2> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/myInfo/indexV2", callback).setParser(new MyInfoParser(this));
    }

    /**
     * The user is sent as userId and the reply is cached. MyInfoParser2 maps it to the same result
     * type as getMyInfo.
     */
    public final RequestBuilder<?> getUserInfo(ResponseCallback<MyInfoV2> callback, int userId) {
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/store/userInfo", callback);
        b.enableCache();
        b.addParam("userId", userId);
        return b.setParser(new MyInfoParser2(this));
    }

    /**
     * This overload parses the reply with ResultParser and returns the builder. The overload that
     * takes the nickname first uses the same parser and returns nothing.
     */
    public final RequestBuilder<?> modifyNickname(ResponseCallback<String> callback,String nickname) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/user/modifyNickname", callback);
        b.addParam("nickname", nickname);
        return b.setParser(new ResultParser(this));
    }

    public final void checkOldPassword(String oldPassword, long timestamp, ResponseCallback<String> callback) {
        // The old password and the timestamp go out as POST parameters, and ResultFlagParser
        // reduces the reply to its result string.
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/user/checkOldPassword", callback);
        b.addParam("oldPassword", oldPassword);
        b.addParam("timestamp", timestamp);
        b.setParser(new ResultFlagParser(this));
    }

    public final void getCreditCardBillDetail(String billId, ResponseCallback<CreditCradDetail> callback) {
        // This endpoint appends c and a values to the base URL instead of a path.
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "&c=CreditCard&a=billDetails", callback);
        b.addParam("billId", billId);
        b.setParser(new CreditCardDetailParser(this));
    }

    public final void createCaptcha(String mobile, String type, ResponseCallback<String> callback) {
        // The mobile and type are sent, and SuccessParser shapes the reply for the String
        // callback.
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "&c=user&a=createCaptcha", callback);
        b.addParam("mobile", mobile);
        b.addParam("type", type);
        b.setParser(new SuccessParser(this));
    }

    public final void modifyPassword(String key, String value, String newPassword, long timestamp, ResponseCallback<String> callback) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "&c=user&a=modifyPassword", callback);
        // the caller chooses which field proves the user's identity
        b.addParam(key, value);
        // With key k and value v, the request carries k=v beside newPassword and timestamp.
        b.addParam("newPassword", newPassword);
        b.addParam("timestamp", timestamp);
        // SuccessFlagParser reduces the reply to its success string.
        b.setParser(new SuccessFlagParser(this));
    }

    public final void bindMobile(String opType, String mobile, String captcha, ResponseCallback<Void> callback) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "&c=StoreManage&a=bindingMobile", callback);
        b.addParam("opType", opType);
        b.addParam("mobile", mobile);
        b.addParam("captcha", captcha);
        // The cast fixes the JsonParser2 parameter type for null, so no parser object is attached
        // for this Void callback.
        b.setParser((JsonParser2) null);
    }

    public final RequestBuilder<?> getPersonInfo(ResponseCallback<PersonInfo> callback) {
        // A GET with no parameters; PersonInfoParser maps its reply to PersonInfo.
        return createRequest(Request.Method.GET, getBaseUrl() + "/myInfo/personInfo", callback).setParser(new PersonInfoParser(this));
    }

    public final RequestBuilder<?> getFollowGoods(ResponseCallback<ArrayList<Goods>> callback, int page) {
        // The three follow lists share /follow/indexV2 and differ only in the type value and the
        // parser: 1 here, 2 for shops, 3 for markets. Each sends the page with a fixed limit of
        // 10; for example, page 2 goes out as pagerParams[page]=2 and pagerParams[limit]=10.
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/follow/indexV2", callback);
        b.addParam("type", 1);
        b.addParam("pagerParams[page]", page);
        b.addParam("pagerParams[limit]", 10);
        return b.setParser(new GoodsListParser(this));
    }

    public final RequestBuilder<?> modifyRealName(ResponseCallback<Void> callback, String realName) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/user/modifyRealName", callback);
        b.addParam("realName", realName);
        // As in bindMobile, null is passed as a JsonParser2, but here the builder is returned.
        return b.setParser((JsonParser2) null);
    }


    /**
     * Same endpoint and parser as the other modifyNickname overload, but the builder is not
     * returned.
     */
    public final void modifyNickname( String nickname, ResponseCallback<String> callback) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/user/modifyNickname", callback);
        b.addParam("nickname", nickname);
        b.setParser(new ResultParser(this));
    }

    public final RequestBuilder<?> getCreditCardIndex(ResponseCallback<CreditCardHome> callback) {
        return createRequest(Request.Method.GET, getBaseUrl() + "/CreditCard/index", callback).setParser(new CreditCardHomeParser(this));
    }

    public final RequestBuilder<?> getFollowShops(ResponseCallback<ArrayList<Shop>> callback, int page) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/follow/indexV2", callback);
        // Type 2 selects shops on the shared follow endpoint.
        b.addParam("type", 2);
        b.addParam("pagerParams[page]", page);
        b.addParam("pagerParams[limit]", 10);
        return b.setParser(new ShopListParser(this));
    }

    public final RequestBuilder<?> setAutoPay(ResponseCallback<CreditCardHome> callback) {
        // A GET with no parameters; CreditCardHomeAltParser parses its reply into the same
        // CreditCardHome type as getCreditCardIndex.
        return createRequest(Request.Method.GET, getBaseUrl() + "/CreditCard/setAutoPay", callback).setParser(new CreditCardHomeAltParser(this));
    }

    public final RequestBuilder<?> getFollowMarkets(ResponseCallback<ArrayList<Market>> callback, int page) {
        RequestBuilder b = createRequest(Request.Method.POST, getBaseUrl() + "/follow/indexV2", callback);
        // Type 3 selects markets on the shared follow endpoint.
        b.addParam("type", 3);
        b.addParam("pagerParams[page]", page);
        b.addParam("pagerParams[limit]", 10);
        return b.setParser(new MarketListParser(this));
    }
}
