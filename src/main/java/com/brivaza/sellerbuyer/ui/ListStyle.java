package com.brivaza.sellerbuyer.ui;

/**
 * Look of a RefreshListView, handed to its setup: the list background drawable (0 for none).
 */
public final class ListStyle {
	private int background;

	public final void setBackground(int resId) {
		this.background = resId;
	}

	public final int getBackground() {
		return background;
	}
}
