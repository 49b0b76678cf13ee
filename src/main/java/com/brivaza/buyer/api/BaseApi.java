package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.login.User;
import com.brivaza.sellerbuyer.http.HttpUtil;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.RequestListener;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Base of the API classes: builds requests against the API base URL and sends them through one
 * Volley queue. Every request passes the API's {@link RequestListener}, by default a
 * {@link ToastRequestListener}, which adds the client headers, the signature and the user's token.
 */
public abstract class BaseApi {

	private static RequestQueue queue;

	private final Context context;

	protected Gson gson = new Gson();

	private RequestListener requestListener;

	public BaseApi(Context context) {
		this.context = context;
		this.requestListener = new ToastRequestListener(this);
	}

	public Context getContext() {
		return context;
	}

	public void setRequestListener(RequestListener listener) {
		this.requestListener = listener;
	}

	/** The API base URL, e.g. http://127.0.0.1:8380/index.php?m=api; paths "/ctrl/action" or "&c=ctrl&a=action" follow. */
	public static String getBaseUrl(Context context) {
		return HttpUtil.getServerUrl(context) + "/index.php?m=api";
	}

	public String getBaseUrl() {
		return getBaseUrl(context);
	}

	/** The host (and port) of the API server. */
	public String getServerName() {
		String root = HttpUtil.resolveUrl(getBaseUrl());
		return root.substring(root.indexOf("://") + 3);
	}

	private static synchronized RequestQueue queue() {
		if (queue == null) {
			queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
			queue.start();
		}
		return queue;
	}

	/**
	 * @param method a Volley method: -1 GET or POST by parameters, 0 GET, 1 POST
	 */
	public <T> RequestBuilder<T> createRequest(int method, String url, ResponseCallback<T> callback) {
		return new RequestBuilder<T>(context, queue(), this, requestListener, method, url, callback);
	}

	public <T> ApiRequest<T> newApiRequest(ResponseCallback<T> callback) {
		return new ApiRequest<T>(createRequest(Request.Method.POST, getBaseUrl() + "/rpc/call", callback));
	}

	/** Cancels this API's pending requests; their callbacks are not called. */
	public void cancelRequests() {
		synchronized (BaseApi.class) {
			if (queue != null) {
				queue.cancelAll(this);
			}
		}
	}

	/** Stops the request queue (when the app shuts down); the next request starts a new one. */
	public static synchronized void release() {
		if (queue != null) {
			queue.stop();
			queue = null;
		}
	}

	/** The value of a payload field as text; null if the payload has no such field. */
	public static String getStringField(JsonElement data, String key) {
		if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has(key)) {
			return null;
		}
		JsonElement value = data.getAsJsonObject().get(key);
		if (value.isJsonNull()) {
			return null;
		}
		return value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	public static Object parseElement(JsonElement data) {
		return data;
	}

	/** An upload to the given URL; files are added with {@link UploadTask#addFile}. */
	public static UploadTask createUploadTask(String url, UploadCallback callback) {
		return new UploadTask(url, null, null, callback);
	}

	/**
	 * An upload to the media upload URL.
	 *
	 * @param authorized send the logged-in user's token with it
	 */
	public static UploadTask getFileUploadAsyncTask(Context context, boolean authorized, UploadCallback callback) {
		UploadTask task = new UploadTask(HttpUtil.getUploadUrl(context), null, null, callback);
		User user = AccountManager.getInstance().getUser();
		if (authorized && user != null) {
			task.addHeader("AndroidAuthorization", user.getTokenKey());
		}
		return task;
	}
}
