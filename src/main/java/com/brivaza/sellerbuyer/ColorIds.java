/*
 * Groups four named int constants, fixed at compile time, for other code to use by name.
 */
package com.brivaza.sellerbuyer;

public final class ColorIds
{
	public static final int colorPrimary = 2131230746;
	public static final int colorAccent = 2131230744;
	public static final int colorText = 2131230743;
	public static final int colorHint = 2131230741;
}
