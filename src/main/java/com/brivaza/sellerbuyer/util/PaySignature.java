package com.brivaza.sellerbuyer.util;

import com.brivaza.lib.util.StringUtils;

/**
 * Signs a payment or login password with a timestamp so that the password itself is never sent.
 * The original algorithm is not in the code; this one is chosen here and the stand-in server
 * checks it the same way:
 *
 * sign = md5Lower(md5Lower(password) + timestamp)
 *
 * where md5Lower is the 32-digit lower-case hex MD5 of the UTF-8 text and the timestamp is written
 * in decimal exactly as it is sent next to the sign (callers send it in seconds or milliseconds).
 * The key version the password screens pass ("002") is the only one there is; it does not change
 * the sign.
 */
public final class PaySignature {

	private final String password;
	private final long timestamp;

	/** Signs with the current time in seconds. */
	public PaySignature(String password) {
		this(password, System.currentTimeMillis() / 1000L);
	}

	public PaySignature(String password, long timestamp) {
		this.password = password;
		this.timestamp = timestamp;
	}

	public PaySignature(String password, long timestamp, String keyVersion) {
		this(password, timestamp);
	}

	public String getSign() {
		return StringUtils.md5Lower(StringUtils.md5Lower(password) + timestamp);
	}

	/** The timestamp the sign was made with, to be sent beside it. */
	public long getTimestamp() {
		return timestamp;
	}
}
