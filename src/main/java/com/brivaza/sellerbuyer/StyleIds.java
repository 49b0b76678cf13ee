/*
 * Holds one named int constant, which LoadingDialog passes as its theme.
 */
package com.brivaza.sellerbuyer;

public final class StyleIds
{
	public static final int dialogStyle = 2131493022;
}
