/*
 * Builds the GET request for follow and unfollow operations, sending item type, item id and
 * operation type as parameters. Its constructor installs a RequestErrorListener, which adds the
 * login token before each request and turns failures into toasts.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 关注/取消关注
 */
@Deprecated
public final class FollowApi extends BaseApi {

    public FollowApi(Context context) {
        super(context);
        setRequestListener(new RequestErrorListener(this));
    }

    /**
     * 关注相关操作
     */
    public final RequestBuilder<?> requestFollow(int type, int itemId, int opType, ResponseCallback<Void> callback) {
        final String url = getBaseUrl() + "&c=follow&a=op_follow";
        final RequestBuilder<?> requestBuilder = this.createRequest(Request.Method.GET, url, callback);

        requestBuilder.addParam("type", type);
        requestBuilder.addParam("item_id", itemId);
        requestBuilder.addParam("op_type", opType);

        // No parser is set; the callback is typed Void, so no body object is built.
        return requestBuilder.setParser((JsonParser2) null);

    }

}
