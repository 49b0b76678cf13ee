package com.brivaza.buyer.ui.activity.cloudstore.uploading;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hands the sizes picked in TagliaDialogFragment back to the colour page. It travels in the
 * dialog's arguments; the page itself is not serialized, and the dialog points it at the page
 * shown when the pick is confirmed.
 */
final class TagliaCallback implements Serializable {
	private static final long serialVersionUID = 1L;

	transient AddColorAndTagliaActivity activity;

	TagliaCallback(AddColorAndTagliaActivity activity) {
		this.activity = activity;
	}

	/** The colour now has these sizes; a colour with none is dropped. */
	void onTagliaSelected(String color, ArrayList<String> sizes) {
		if (sizes.isEmpty()) {
			activity.tagliaMap.remove(color);
		} else {
			activity.tagliaMap.put(color, sizes);
		}
		boolean hasSizes = activity.tagliaMap.size() > 0;
		activity.compileColorImg2.setVisibility(hasSizes ? View.VISIBLE : View.GONE);
		activity.showSizeText.setVisibility(hasSizes ? View.GONE : View.VISIBLE);
		activity.colorListView.setVisibility(hasSizes ? View.VISIBLE : View.GONE);
		activity.tagliaAdapter = new TagliaListAdapter(activity, activity.tagliaMap, activity.tagliaDeleteMode,
				activity.callback);
		activity.colorListView.setAdapter(activity.tagliaAdapter);
	}
}
