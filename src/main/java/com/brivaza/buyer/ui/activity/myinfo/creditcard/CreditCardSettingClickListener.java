/*
 * Opens the auto-repay settings page and passes along the activity's auto-pay field, which
 * CreditCardHomeCallback sets from each successful home reply; before such a reply it sends the
 * field's current value.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.content.Intent;
import android.view.View;

final class CreditCardSettingClickListener implements View.OnClickListener {
    final CreditCardActivity activity;
    
    CreditCardSettingClickListener(CreditCardActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent( activity, CreditCardSettingActivity.class);
        intent.putExtra("isAutoPayValue", activity.autoPayValue);
        activity.startActivity(intent);
    }

}
