package com.brivaza.lib.widget;

/**
 * After the boundary reached the top bound: the second (bottom) page is shown.
 */
final class TopScrollCallback implements ScrollEndCallback {

	private final VerticalPageLayout layout;

	TopScrollCallback(VerticalPageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollEnd() {
		layout.setPageState(VerticalPageLayout.BOTTOM_STATE);
	}
}
