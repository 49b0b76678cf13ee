package com.brivaza.lib.widget;

/**
 * Tells VerticalPageLayout when its pages are at their ends and may be turned.
 */
public interface PullListener {

	/** Whether the first page is scrolled to its end, so pulling up turns to the second page. */
	boolean canPullUp();

	/** Whether the second page is scrolled to its top, so pulling down turns back. */
	boolean canPullDown();
}
