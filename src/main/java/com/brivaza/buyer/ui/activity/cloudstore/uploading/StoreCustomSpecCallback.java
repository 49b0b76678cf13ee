/*
 * Merges the store's own colours and sizes from the server into the page. Colours go into
 * activity.colors, sizes go into a space-separated string in preferences, and then showColors
 * redraws.
 */
package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import com.brivaza.buyer.model.cloudstore.upload.ColorSize;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The store's own colours and sizes: the colours join the colour grid, the sizes the sizes offered
 * when picking (preferences "hh", "tagliafragment_size").
 */
final class StoreCustomSpecCallback implements ResponseCallback<ColorSize> {
	final AddColorAndTagliaActivity activity;

	StoreCustomSpecCallback(AddColorAndTagliaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<ColorSize> response) {
		// A failure is silent: nothing is merged and no message shows.
		if (response.hasError() || response.getData() == null) {
			return;
		}
		for (String color : response.getData().getColor()) {
			// A colour already in the list is not added again.
			if (!activity.colors.contains(color)) {
				activity.colors.add(color);
			}
		}
		String savedSizes = activity.preferences.getString("tagliafragment_size", "");
		StringBuilder sizes = new StringBuilder(savedSizes);
		for (String size : response.getData().getSize()) {
			// Padding with spaces matches whole sizes only; e.g. a saved " S M" with M and L in
			// the reply gives " S M L".
			if (!(savedSizes + " ").contains(" " + size + " ")) {
				sizes.append(' ').append(size);
			}
		}
		// commit writes the preferences at once, before showColors runs.
		activity.preferences.edit().putString("tagliafragment_size", sizes.toString()).commit();
		activity.showColors();
	}
}
