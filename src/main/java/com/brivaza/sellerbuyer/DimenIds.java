/*
 * Groups four named int constants, fixed at compile time, for other code to use by name.
 */
package com.brivaza.sellerbuyer;

public final class DimenIds
{
	public static final int marginLarge = 2131427481;
	public static final int marginMedium = 2131427479;
	public static final int marginSmall = 2131427477;
	public static final int textSizeSmall = 2131427471;
}
