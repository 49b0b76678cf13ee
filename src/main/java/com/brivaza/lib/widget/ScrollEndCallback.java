package com.brivaza.lib.widget;

/**
 * Called when a scroll animation reaches its destination.
 */
public interface ScrollEndCallback {
	void onScrollEnd();
}
