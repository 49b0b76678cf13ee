/*
 * Keeps the auto-pay switch's drawable and the activity's autoPayValue (1 for on, 0 for off) in
 * step with the checked state, then calls toggleAutoPay.
 */
package com.brivaza.buyer.ui.activity.myinfo.creditcard;

import android.widget.CompoundButton;

import com.brivaza.buyer.R;

final class CreditCardSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final CreditCardSettingActivity activity;

    CreditCardSwitchListener(CreditCardSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean reslt) {
        if (reslt) {
            activity.autoPayCheckBox.setBackgroundResource(R.drawable.control_on);
            activity.autoPayValue = 1;
        } else {
            activity.autoPayCheckBox.setBackgroundResource(R.drawable.control_off);
            activity.autoPayValue = 0;
        }
        // Called last, so toggleAutoPay already sees the updated autoPayValue.
        activity.toggleAutoPay();
    }
}
