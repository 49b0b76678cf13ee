package com.brivaza.sellerbuyer;

/**
 * Attribute array of ColorView and the positions of its attributes.
 */
public final class StyleableIds
{
	public static final int[] colorView = com.brivaza.buyer.StyleableIds.ColorView;
	public static final int colorViewColor = 0;
	public static final int colorViewBorderWidth = 1;
	public static final int colorViewBorderColor = 2;
	public static final int colorViewLightBorderWidth = 3;
}
