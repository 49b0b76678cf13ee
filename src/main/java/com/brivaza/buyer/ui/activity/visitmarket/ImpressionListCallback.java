/*
 * Handles the impression tag list reply: each tag is appended to the activity's selectedTags, the
 * tag view is refreshed and the content page is shown.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.market.Impression;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 印象标签回调
 */
final class ImpressionListCallback implements ResponseCallback<ArrayList<Impression>> {
    final AddImpressionActivity activity;

	ImpressionListCallback(AddImpressionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<ArrayList<Impression>> response) {
		// On error no tags are added and the error page offers a retry.
		if (!response.hasError()) {
			for (Impression impression : response.getData()) {
				// Each label is content followed by the count in brackets, for example content
				// "nice" with count 3 gives "nice(3)". Entries are appended, so a second reply
				// adds to the labels already there.
				activity.selectedTags.add(new StringBuilder(String.valueOf(impression.getContent())).append("(")
						.append(impression.getCount()).append(")").toString());
			}
			// This redraws the tag layout from selectedTags through ImpressionTagAdapter.
			activity.tagAdapter.notifyDataChanged();
			activity.pageHelper.showContent();
		} else {
			activity.pageHelper.showDefaultError();
		}
	}
}
