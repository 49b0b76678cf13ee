/*
 * Builds the POST request to the server's version-detection endpoint with type set to 3.
 * UpdatePathParser is attached so the response adds server URLs to the owning client.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class VersionRequest extends BaseApi {
    protected VersionRequest(final ChatClient client, Context context) {
        super(context);
        this.client = client;
    }

    /**
     * Read by UpdatePathParser to reach the client's serverUrls, and by ServerListCallback to
     * cancel this request.
     */
    final ChatClient client;

    public final RequestBuilder<?> requestVersion(ResponseCallback<ArrayList<String>> callback) {
        RequestBuilder<?> builder = createRequest(Request.Method.POST,
                HttpUtil.getServerUrl(getContext()) + "/index.php?m=api&c=preferences&a=version_detection"
                , callback);
        builder.addParam("type", "3");
        // The parser receives this request so it can reach the client that owns the server list.
        return builder.setParser(new UpdatePathParser(this));
    }
}
