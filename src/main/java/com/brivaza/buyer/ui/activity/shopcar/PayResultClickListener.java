/*
 * Closes the pay-result screen on click. After a successful payment it also starts MainActivity
 * with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an existing MainActivity, and
 * adds the action_main_restart extra.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Intent;
import android.view.View;

import com.brivaza.buyer.ui.activity.MainActivity;

final class PayResultClickListener implements View.OnClickListener {
    final PayResultActivity activity;

    PayResultClickListener(final PayResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.finish();
        if (activity.paySuccess) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("action_main_restart", 8888);
            activity.startActivity(intent);
        }
    }
}
