/*
 * A request listener for BaseApi's requests. Before a request is sent, it adds client
 * identification and signature headers, plus the logged-in user's token and id. After the response
 * arrives, it may show a short toast for failures and logs error details. One toast is created
 * lazily and reused, so a newer message replaces the older text. Some business error codes also
 * trigger a re-login broadcast or close the current screen.
 */
package com.brivaza.buyer.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppConfig;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.receiver.MainBroadcastReceiver;
import com.brivaza.buyer.ui.activity.MainActivity;
import com.brivaza.lib.util.LogUtils;
import com.brivaza.lib.util.StringUtils;
import com.brivaza.sellerbuyer.net.ApiError;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.RequestListener;
import com.brivaza.sellerbuyer.net.RequestBuilder;

final class ToastRequestListener extends RequestListener {

	final BaseApi api;

	/**
	 * Created on the first response and reused for every later one.
	 */
	private Toast toast;

	ToastRequestListener(BaseApi api) {
		this.api = api;
	}

	@Override
	public final void onPreRequest(RequestBuilder<?> builder) {
		final int version = AppConfig.versionCode;
		final String appVersion = String.valueOf(version);
		// Example: version 12 at time T gives appVersion "12" and appSign = md5Lower("12android" +
		// T). T is the same millisecond string that is sent as appTimestamp.
		final String appTimestamp = String.valueOf(System.currentTimeMillis());
		// request signature: md5 of version, client and timestamp
		final String appSign = StringUtils.md5Lower("" + appVersion + "android" + appTimestamp);

		builder.addHeader("appClient", "android");
		builder.addHeader("appType", "buyer");
		builder.addHeader("appVersion", appVersion);
		builder.addHeader("appTimestamp", appTimestamp);
		builder.addHeader("appSign", appSign);
		// The token header and user id are added only when a user is logged in; otherwise the
		// request carries just the five app headers. The log line prints "***" in place of the
		// token, so only whether it is null shows.
		User user = AccountManager.getInstance().getUser();
		if (user != null) {
			String tokenKey = user.getTokenKey();
			LogUtils.debug("ApiRequestListener", "token:" + (tokenKey == null ? "null" : "***"));
			builder.addHeader("AndroidAuthorization", tokenKey);
			builder.addParam("_user_cacheid", user.getUid());

		}
	}

	@Override
	public final void onResponse(RequestBuilder<?> builder, ApiResponse<?> response) {

		if (toast == null) {
			toast = Toast.makeText(api.getContext(), "", Toast.LENGTH_SHORT);
		}
		String message = null;
		// The checks run in priority order and at most one message is chosen. A disconnected
		// network therefore wins over a generic network error, which wins over a failed request.
		if (response.isNetworkDisconnected()) {
			message = "网络未连接,请检查网络";
		} else if (response.isNetworkError()) {
			message = "网络不给力,请重试";
		} else if (response.isRequestFailed()) {
			message = "请求失败,请重试";
		} else if (response.isBusinessError()) {
			// This relies on business errors carrying an ApiError; any other type would throw
			// here.
			ApiError e = ((ApiError) response.getError());
			int code = e.getCode();
			LogUtils.debug("test", "msg:" + e.getMessage() + " code:" + e.getCode());
			// these codes make the user log in again
			if(code == 231502 || code == 231501){
				MainBroadcastReceiver.sendRelogin(api.getContext());
			}else if(code==200009){
				// Code 200009 shows the server's own message. Business codes other than these
				// three produce no toast at all.
				message = response.getMessage();
				// close the current screen unless it is the main one
				Context context = api.getContext();
				if(context instanceof Activity && (!(context instanceof MainActivity))){
					((Activity)context).finish();
				}
			}
			
		}
		// Cancelled requests stay silent, and a null or empty message never shows a toast.
		if (!builder.isCancelled() && message != null && message.length() > 0) {
			toast.setText(message);
			toast.show();
		}
		// Error logging runs for any error, even on cancelled requests. For Volley errors the raw
		// response body is also logged, decoded with the platform default charset.
		if (response.hasError()) {
			LogUtils.warn("ApiRequestError", response.getMessage());
			if (response.getError() instanceof VolleyError) {
				VolleyError e = (VolleyError) response.getError();
				if (e.getMessage() != null) {
					LogUtils.warn("ApiRequestError", e.getMessage());
				}
				if (e.networkResponse != null && e.networkResponse.data != null) {
					LogUtils.warn("ApiRequestError", new String(e.networkResponse.data));
				}
			}
		}
	}
}
