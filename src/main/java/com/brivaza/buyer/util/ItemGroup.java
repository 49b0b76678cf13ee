/*
 * Titled group of image items with an index starting at zero.
 */
package com.brivaza.buyer.util;

import java.util.List;

public final class ItemGroup {
	public String title;
	public List<ImageItem2> items;
	public int index=0;
}
