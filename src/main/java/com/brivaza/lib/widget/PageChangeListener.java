package com.brivaza.lib.widget;

/**
 * Told the page state of VerticalPageLayout (TOP_STATE or BOTTOM_STATE) after each turn.
 */
public interface PageChangeListener {
	void onPageChanged(int state);
}
