/*
 * Opens EditCustomerDataActivity for a result with request code 50. It passes the activity's
 * details field, which UserDetailsCallback fills, as the Serializable extra "details".
 */
package com.brivaza.buyer.ui.activity.cloudstore.customer_manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * "编辑" opens the edit page with the customer's details ("details"); it answers with result 50.
 */
final class EditClickListener implements View.OnClickListener {
    final CustomDetailsActivity activity;

    EditClickListener(CustomDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditCustomerDataActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("details", activity.details);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, 50);
    }
}
