package com.brivaza.buyer;

/**
 * Attribute array of CountTextView: 0 is the name color, 1 the name text.
 */
public final class Styleables {
	public static final int[] COUNT_TEXT_VIEW = StyleableIds.CountTextView;
}
