package com.brivaza.sellerbuyer.net;

/**
 * A business error: the server answered with a non-zero envelope code and a message.
 */
public class ApiError extends Exception {

	private final int code;

	public ApiError(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
