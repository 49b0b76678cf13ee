/*
 * Builds requests for push notification settings and for feedback submission. The two push calls
 * send the push id and a fixed userType of 2 to paths under the base URL, using the
 * DEPRECATED_GET_OR_POST method constant; the suggestion call is a plain GET.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.setting.PushStatus;
import com.brivaza.sellerbuyer.net.JsonParser2;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

public final class PushApi extends BaseApi {

    public PushApi(Context context) {
        super(context);
    }
    /**
     * 设置推送是否打开
     */
    public final RequestBuilder<?> setPushSwitch(String pushId, int status, ResponseCallback<Void> callback) {
        String url = getBaseUrl() + "/push/pushSwitch";
        RequestBuilder<?> builder = createRequest(Request.Method.DEPRECATED_GET_OR_POST, url, callback);
        builder.addParam("status", status);
        builder.addParam("pushId", pushId);
        builder.addParam("userType", 2);
        // Null parser: the Void callback expects no body object.
        return builder.setParser((JsonParser2) null);
    }

    /**
     * 获取是否开通推送
     */
    public final RequestBuilder<?> getPushStatus(String pushId, ResponseCallback<PushStatus> callback) {
        final String url = getBaseUrl() + "/push/pushStatus";
        RequestBuilder<?> builder = createRequest(Request.Method.DEPRECATED_GET_OR_POST, url, callback);
        builder.addParam("pushId", pushId);
        builder.addParam("userType", 2);
        // Caching is turned off so the status read after a switch change is not served from an
        // earlier cached reply.
        builder.disableCache();
        return builder.setParser(new PushStatusParser(this));
    }
    /**
     * 意见反馈提交接口
     *
     * @param content
     *            意见内容
     */
    public final RequestBuilder<?> addSuggestion(String content, ResponseCallback<Void> callback) {
        final String url = getBaseUrl() + "&c=preferences&a=add_suggestion";
        RequestBuilder rb = createRequest(Request.Method.GET, url, callback);
        // The suggestion type is always sent as 1, with the text as content.
        rb.addParam("type", 1);
        rb.addParam("content", content);
        return rb.setParser((JsonParser2) null);
    }
}
