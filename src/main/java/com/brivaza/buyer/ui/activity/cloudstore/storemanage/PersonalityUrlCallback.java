/*
 * Finishes the custom domain screen once the server accepts the domain, handing the domain back to
 * the caller; on error the screen stays open.
 */
package com.brivaza.buyer.ui.activity.cloudstore.storemanage;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * A domain the server accepted goes back to the store setup as "PersonalityUrlKey".
 */
final class PersonalityUrlCallback implements ResponseCallback<String> {
	final PersonalityUrlActivity activity;

	PersonalityUrlCallback(PersonalityUrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		activity.loadingDialog.dismiss();
		if (response.hasError()) {
			if (response.hasMessage()) {
				activity.showToast(response.getMessage());
			}
			return;
		}
		Intent data = new Intent();
		// The domain is read from the urlUpload object that was sent, not from the reply.
		data.putExtra("PersonalityUrlKey", activity.urlUpload.getDomain());
		// The result is set before finish so the caller receives it in onActivityResult.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
