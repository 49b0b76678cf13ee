/*
 * Opens the URL held in the loaded member details with an ACTION_VIEW intent. A tap does nothing
 * while userDetails is null or its URL is empty.
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * A tap on the member's cloud card opens the card's page.
 */
final class CardClickListener implements View.OnClickListener {
    final CustomDetailsActivity activity;

    CardClickListener(CustomDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userDetails != null && !TextUtils.isEmpty(activity.userDetails.getUrl())) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.userDetails.getUrl())));
        }
    }
}
