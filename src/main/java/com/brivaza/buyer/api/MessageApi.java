/*
 * Builds the one request for the buyer message index: a GET on the base URL plus
 * /message/buyerIndex with caching turned on. MessageTypeParser maps its reply to MessageType for
 * the callback.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.message.MessageType;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

public final class MessageApi extends BaseApi {

    public MessageApi(Context context) {
        super(context);
    }

    public final RequestBuilder<?> getMessageType(ResponseCallback<MessageType> callback) {
        RequestBuilder b = createRequest(Request.Method.GET, getBaseUrl() + "/message/buyerIndex", callback);
        b.enableCache();
        return b.setParser(new MessageTypeParser(this));
    }
}
