package com.brivaza.sellerbuyer.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

/**
 * The outcome of one request.
 * <p>
 * Every API reply is one JSON envelope:
 * <pre>
 * {"code": 0, "msg": "text to show, may be empty", "data": payload}
 * </pre>
 * code 0 is success and "data" goes to the request's {@link JsonParser2}. Any other code is a
 * business error ({@link ApiError}) whose "msg" is shown to the user, e.g. 231501/231502 (token
 * expired: log in again) or 200009 (close the screen).
 */
public class ApiResponse<T> {

	final T data;

	final Exception error;

	final int code;

	final String message;

	final Object cache;

	ApiResponse(T data, Exception error, int code, String message, Object cache) {
		this.data = data;
		this.error = error;
		this.code = code;
		this.message = message;
		this.cache = cache;
	}

	public T getData() {
		return data;
	}

	/** The request failed, by network, server, parse or business error. */
	public boolean hasError() {
		return error != null;
	}

	/** The envelope's "msg". */
	public String getMessage() {
		return message;
	}

	public boolean hasMessage() {
		return message != null && message.length() > 0;
	}

	/** The envelope's business code (0 on success). */
	public int getCode() {
		return code;
	}

	public boolean hasCode() {
		return error instanceof ApiError;
	}

	/** A {@link com.android.volley.VolleyError} or an {@link ApiError}; null on success. */
	public Exception getError() {
		return error;
	}

	/** The data of an earlier reply, delivered because this request failed; null otherwise. */
	public Object getCache() {
		return cache;
	}

	public boolean isFromCache() {
		return cache != null;
	}

	public boolean isNetworkDisconnected() {
		return error instanceof NoConnectionError;
	}

	public boolean isNetworkError() {
		return error instanceof TimeoutError || (error instanceof NetworkError && !(error instanceof NoConnectionError));
	}

	public boolean isRequestFailed() {
		return error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError;
	}

	public boolean isBusinessError() {
		return error instanceof ApiError;
	}
}
