package com.brivaza.sellerbuyer.common;

import android.content.Context;

import com.brivaza.sellerbuyer.http.BaseRequest;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.brivaza.sellerbuyer.http.RequestBuilder;
import com.brivaza.sellerbuyer.http.ResponseCallback;

import java.util.ArrayList;

final class VersionRequest extends BaseRequest {
    protected VersionRequest(final ChatClient client, Context context) {
        super(context);
        this.client = client;
    }

    final ChatClient client;

    public final RequestBuilder<?> requestVersion(ResponseCallback<ArrayList<String>> callback) {
        RequestBuilder<?> builder = createRequest(1,
                HttpUtil.getBaseUrl(getContext()) + "/index.php?m=api&c=preferences&a=version_detection"
                , callback);
        builder.addParam("type", "3");
        return builder.setParser(new UpdatePathParser(this));
    }
}
