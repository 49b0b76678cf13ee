/*
 * Click handler for the confirm button on FreightCarActivity: it reports RESULT_OK to whichever
 * screen started the activity and then closes it.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 确定按钮点击
 */
final class ConfirmClickListener implements OnClickListener {

    /**
     * 总Activity
     */
    final FreightCarActivity activity;

    /**
     * 构造器
     * 
     * @param freightCarActivity 总Activity
     */
    ConfirmClickListener(FreightCarActivity freightCarActivity) {
        activity = freightCarActivity;
    }

    @Override
    public final void onClick(View v) {
        // The result is set before finish() because Android delivers the result when the activity
        // finishes, so the caller's onActivityResult sees RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
