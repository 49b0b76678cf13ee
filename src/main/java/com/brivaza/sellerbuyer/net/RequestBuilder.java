package com.brivaza.sellerbuyer.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivaza.lib.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One API request: collects form parameters and headers, and is sent through Volley when its parser
 * is set. The reply is the JSON envelope {"code": 0, "msg": "...", "data": ...} (see
 * {@link ApiResponse}); "data" goes to the parser.
 */
public class RequestBuilder<T> {

	private static final String TAG = "RequestBuilder";

	private static final int TIMEOUT_MS = 15000;

	/** Payloads of earlier successful replies of cache-enabled requests, by URL and parameters. */
	private static final Map<String, JsonElement> CACHE = new HashMap<String, JsonElement>();

	private final Context context;

	private final RequestQueue queue;

	private final Object tag;

	private final RequestListener listener;

	private final int method;

	private final String url;

	private final ResponseCallback<T> callback;

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	private final Map<String, String> headers = new HashMap<String, String>();

	private boolean cacheEnabled;

	private boolean signed;

	private boolean secure;

	private String mockPath;

	private JsonParser2 parser;

	private String cacheKey;

	private Request<String> request;

	/**
	 * @param method a Volley method: -1 GET or POST by parameters, 0 GET, 1 POST
	 * @param tag the owner whose requests are cancelled together
	 */
	public RequestBuilder(Context context, RequestQueue queue, Object tag, RequestListener listener, int method,
			String url, ResponseCallback<T> callback) {
		this.context = context;
		this.queue = queue;
		this.tag = tag;
		this.listener = listener;
		this.method = method;
		this.url = url;
		this.callback = callback;
	}

	/** A form parameter; GET requests carry it in the query. A null value is left out. */
	public void addParam(String key, Object value) {
		if (value != null) {
			params.put(key, String.valueOf(value));
		}
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void resetHeaders() {
		headers.clear();
	}

	/** A failed request then answers with the data of the last successful reply, if there is one. */
	public void enableCache() {
		cacheEnabled = true;
	}

	public void disableCache() {
		cacheEnabled = false;
	}

	/** Adds a "sign" parameter: md5 of the other parameters, sorted by name, as "k=v&k=v". */
	public void setSigned() {
		signed = true;
	}

	/** A secure request's parameters are kept out of the log. */
	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	/** An asset file (path + ".json") holding a payload to answer with when the server can't be reached. */
	public void setMockPath(String path) {
		mockPath = path;
	}

	/** Cancels this request; its callback is not called. */
	public void cancelRequests() {
		if (request != null) {
			request.cancel();
		}
	}

	public boolean isCancelled() {
		return request != null && request.isCanceled();
	}

	/**
	 * Sets the payload parser (null: no data) and sends the request.
	 */
	public RequestBuilder<T> setParser(JsonParser2 parser) {
		this.parser = parser;
		if (listener != null) {
			listener.onPreRequest(this);
		}
		cacheKey = url + "|" + params;
		if (signed) {
			StringBuilder text = new StringBuilder();
			for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
				text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
			}
			params.put("sign", StringUtils.md5Lower(text.toString()));
		}
		String target = url;
		if (method == Request.Method.GET && !params.isEmpty()) {
			target = url + (url.indexOf('?') < 0 ? "?" : "&") + encode(params);
		}
		Log.d(TAG, method + " " + (secure ? url : target) + (secure || method == Request.Method.GET ? "" : " " + params));
		request = new BodyRequest(method, target);
		request.setTag(tag);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		queue.add(request);
		return this;
	}

	private static String encode(Map<String, String> values) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : values.entrySet()) {
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	@SuppressWarnings("unchecked")
	private T parse(JsonElement data) {
		return parser == null ? null : (T) parser.parse(data);
	}

	void onBody(String body) {
		int code;
		String message;
		JsonElement data;
		try {
			JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
			code = envelope.get("code").getAsInt();
			message = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
			data = envelope.has("data") ? envelope.get("data") : JsonNull.INSTANCE;
		} catch (RuntimeException e) {
			onFailure(new ParseError(e));
			return;
		}
		if (code != 0) {
			deliver(new ApiResponse<T>(null, new ApiError(code, message), code, message, null));
			return;
		}
		T value;
		try {
			value = parse(data);
		} catch (RuntimeException e) {
			Log.w(TAG, "parse failed: " + url, e);
			deliver(new ApiResponse<T>(null, new ParseError(e), 0, "", null));
			return;
		}
		if (cacheEnabled) {
			synchronized (CACHE) {
				CACHE.put(cacheKey, data);
			}
		}
		deliver(new ApiResponse<T>(value, null, 0, message, null));
	}

	void onFailure(VolleyError error) {
		JsonElement saved = null;
		if (cacheEnabled) {
			synchronized (CACHE) {
				saved = CACHE.get(cacheKey);
			}
		}
		if (saved == null && mockPath != null) {
			try {
				InputStream in = context.getAssets().open(mockPath + ".json");
				try {
					saved = new JsonParser().parse(new InputStreamReader(in, "UTF-8"));
				} finally {
					in.close();
				}
			} catch (Exception e) {
				saved = null;
			}
		}
		if (saved != null) {
			try {
				deliver(new ApiResponse<T>(parse(saved), null, 0, "", saved));
				return;
			} catch (RuntimeException e) {
				Log.w(TAG, "saved reply unusable: " + url, e);
			}
		}
		deliver(new ApiResponse<T>(null, error, 0, "", null));
	}

	private void deliver(ApiResponse<T> response) {
		if (listener != null) {
			listener.onResponse(this, response);
		}
		if (callback != null) {
			callback.onResponse(response);
		}
	}

	/** The Volley request: form body and headers from the builder, reply handed back as text. */
	private final class BodyRequest extends Request<String> {

		BodyRequest(int method, String url) {
			super(method, url, null);
		}

		@Override
		protected Map<String, String> getParams() {
			return params;
		}

		@Override
		public Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			try {
				return Response.success(new String(response.data, "UTF-8"), null);
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(String body) {
			onBody(body);
		}

		@Override
		public void deliverError(VolleyError error) {
			onFailure(error);
		}
	}
}
