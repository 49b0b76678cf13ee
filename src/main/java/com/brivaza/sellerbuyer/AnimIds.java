/*
 * Holds one named int constant, fixed at compile time, for other code to use.
 */
package com.brivaza.sellerbuyer;

public final class AnimIds
{
	public static final int fadeIn = 2130968583;
}
