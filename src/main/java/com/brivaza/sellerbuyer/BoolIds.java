/*
 * Holds one named int constant, fixed at compile time, for other code to use.
 */
package com.brivaza.sellerbuyer;

public final class BoolIds
{
	public static final int useAnimation = 2131034112;
}
