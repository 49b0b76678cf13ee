package com.brivaza.lib.widget;

/**
 * After the boundary reached the bottom bound: the first (top) page is shown.
 */
final class BottomScrollCallback implements ScrollEndCallback {

	private final VerticalPageLayout layout;

	BottomScrollCallback(VerticalPageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollEnd() {
		layout.setPageState(VerticalPageLayout.TOP_STATE);
	}
}
