package com.brivaza.sellerbuyer.util;

/**
 * Told by PageWebViewClient when a page starts, finishes or fails to load.
 */
public interface WebProgressCallback {

	void showProgress();

	void hideProgress();

	void showError(String error);
}
