/*
 * Holds one named int constant, fixed at compile time, for other code to use.
 */
package com.brivaza.sellerbuyer;

public final class AttrIds
{
	public static final int cornerRadius = 2130772136;
}
