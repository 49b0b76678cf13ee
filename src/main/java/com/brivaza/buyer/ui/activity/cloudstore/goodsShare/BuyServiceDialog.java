package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells that today's free shares are used up and offers to buy the share service.
 */
final class BuyServiceDialog {

    private BuyServiceDialog() {
    }

    static void show(Activity activity, String totleTimes, DialogInterface.OnClickListener buyListener) {
        new AlertDialog.Builder(activity).setTitle("多图分享")
                .setMessage(String.format("多图分享为收费功能，每天可免费分享%s次，今天的次数已用完", totleTimes))
                .setPositiveButton("购买服务", buyListener).setNegativeButton("取消", null).show();
    }
}
