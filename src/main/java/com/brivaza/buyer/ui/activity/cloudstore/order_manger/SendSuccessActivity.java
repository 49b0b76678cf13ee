/*
 * Shows the shipment-success screen with the back button hidden. It reports RESULT_OK to its
 * caller as soon as it is created. It then wires the confirm button and schedules a task to run
 * 3000 ms (3 seconds) after creation.
 */
package com.brivaza.buyer.ui.activity.cloudstore.order_manger;

import android.os.Bundle;
import android.os.Handler;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.activity.cloudstore.CloudBaseActivity;

public class SendSuccessActivity extends CloudBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_goods_success);
        getTopBar().setLeftVisible(false);
        setTopTitle("发货");
        // The result is set before any user action, so the caller sees RESULT_OK however this
        // screen is left.
        setResult(RESULT_OK);
        findViewById(R.id.send_goods_success_btn).setOnClickListener(new SendSuccessClickListener(this));

        new Handler().postDelayed(new SendSuccessDelayedTask(this), 3000);
    }
}
