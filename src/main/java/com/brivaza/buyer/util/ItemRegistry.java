/*
 * Process-wide static list of image items and a counter, both mutable.
 */
package com.brivaza.buyer.util;

import java.util.ArrayList;

public final class ItemRegistry {
	public static ArrayList<ImageItem2> items = new ArrayList<ImageItem2>();
	public static int count = 0;
}
