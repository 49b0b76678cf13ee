package com.brivaza.buyer;

/**
 * Attribute arrays of the custom views, by view name. PowerButton and AllDirectionImageText read
 * only their own attributes by index, so their arrays are their own styleables.
 */
public final class Styleable {
	public static final int[] PowerButton = R.styleable.PowerButton;
	public static final int[] AllDirectionImageText = R.styleable.AllDirectionImageText;
	public static final int[] ViewPagerIndicator = StyleableIds.ViewPagerIndicator;
}
