/*
 * Gathers named int constants: appName is a literal, and the three hint constants alias fields of
 * the generated R.string class.
 */
package com.brivaza.sellerbuyer;

public final class StringIds
{
	public static final int appName = 2131296258;

	public static final int pullToRefreshHint = com.brivaza.sellerbuyer.R.string.pull_to_refresh_hint;
	public static final int releaseToRefreshHint = com.brivaza.sellerbuyer.R.string.release_to_refresh_hint;
	public static final int refreshingHint = com.brivaza.sellerbuyer.R.string.refreshing_hint;
}
