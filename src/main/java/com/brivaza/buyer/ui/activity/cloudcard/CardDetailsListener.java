/*
 * Applies the stored card from the server to CloudCardSetupActivity's shared state: the level list
 * the adapter reads, the conversion ratio, the status and the switch. The adapter is created on
 * the first successful reply and only notified on later ones.
 */
package com.brivaza.buyer.ui.activity.cloudcard;

import android.view.View;

import com.brivaza.buyer.model.cloudcard_info.CloudSet;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Fills the setup screen with the stored card: its levels, conversion ratio and on/off state.
 * Filling the inputs is not an edit, so their tags are reset afterwards.
 */
final class CardDetailsListener implements ResponseCallback<CloudSet> {

	final CloudCardSetupActivity activity;

	CardDetailsListener(CloudCardSetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ApiResponse<CloudSet> response) {
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		CloudSet cloudSet = response.getData();
		if (cloudSet == null) {
			return;
		}
		// Cleared and refilled in place, because CloudCardSetupAdapter reads activity.cardLevels
		// directly.
		activity.cardLevels.clear();
		if (cloudSet.getCardExtends() != null) {
			activity.cardLevels.addAll(cloudSet.getCardExtends());
		}
		if (activity.cardLevels.isEmpty()) {
			// With no stored levels, one blank level is added so the list always shows a row to
			// fill in.
			activity.cardLevels.add(new CloudSet.CardExtendsEntity());
		}
		activity.discountInput.setText(cloudSet.getIntegral_ratio());
		// setText fires ConversionTextWatcher, which sets tag 1 and flag "1"; these two lines undo
		// that, so they must stay after setText.
		activity.discountInput.setTag(0);
		activity.discountFlag = "0";
		activity.status = cloudSet.getStatus();
		activity.isActive = "1".equals(cloudSet.getStatus());
		activity.switchBox.setChecked(activity.isActive);
		// Five is the cap: with 5 levels the add button hides, and with 4 it shows.
		activity.addButton.setVisibility(activity.cardLevels.size() >= 5 ? View.GONE : View.VISIBLE);
		if (activity.adapter == null) {
			activity.adapter = new CloudCardSetupAdapter(activity);
			activity.cardListView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		// Stays true after an error reply or an empty one, since those paths return earlier.
		activity.isFirstLoad = false;
	}
}
