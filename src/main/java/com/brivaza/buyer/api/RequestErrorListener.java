/*
 * Installed by FollowApi as its request listener: it adds the logged-in user's token header and
 * uid before a request, and after a reply turns failures into a toast. Business errors with one of
 * three login-expiry codes also broadcast a relogin request.
 */
package com.brivaza.buyer.api;

import android.text.TextUtils;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.receiver.MainBroadcastReceiver;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiError;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.RequestListener;

/**
 * API请求监听
 */
final class RequestErrorListener extends RequestListener {

    final FollowApi owner;

    RequestErrorListener(FollowApi api) {
        super();
        owner = api;
    }

    @Override
    public final void onPreRequest(RequestBuilder<?> request) {
        // Headers are cleared first so a resent builder keeps no token from an earlier user;
        // without a logged-in user no auth header or uid is added.
        request.resetHeaders();
        User user = AccountManager
                .getInstance().getUser();
        if (user != null) {
            String tokenKey = user.getTokenKey();
            request.addHeader("AndroidAuthorization", tokenKey);
            // The log line writes a placeholder, never the token itself.
            LogUtils.debug("ApiRequestListener", "token:***");
            request.addParam("_user_cacheid", user.getUid());
        }
    }

    @Override
    public final void onResponse(RequestBuilder<?> request, ApiResponse<?> response) {
        // Checks run in order and the first match wins; a successful response matches none, leaves
        // msg empty and shows no toast.
        String msg = "";
        if (response.isNetworkDisconnected()) {
            msg = "网络异常,请检查您的网络!";
        } else if (response.isNetworkError()) {
            msg = "网络异常,请检查您的网络!";
        } else if (response.isRequestFailed()) {
            msg = "请求失败,请重试";
        } else if (response.isBusinessError()) {
            msg = response.getMessage();
            ApiError error = (ApiError) response.getError();
            // 登录失效相关错误码，通知重新登录
            if (error.getCode() == 231501 || error.getCode() == 231502 || error.getCode() == 220001) {
                MainBroadcastReceiver.sendRelogin(owner.getContext());
            }
        }
        if (!TextUtils.equals(msg, "")) {
            ToastUtils.showToast(owner.getContext(), msg);
        }
    }

}
