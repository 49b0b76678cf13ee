package com.brivaza.sellerbuyer;

public final class StringIds
{
	/**
	 * This is a compile-time constant, so callers inline it and must be recompiled if it changes.
	 */
	public static final int appName = 2131296258;
}
