/*
 * Handles the move submit answer. It first closes the loading dialog. On an error it shows the
 * server message, or a fixed fallback text when there is none. On success it returns RESULT_OK
 * with the activity's position under "position" and closes the page.
 */
package com.brivaza.buyer.ui.activity.cloudstore.cloudfreight_source;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Moved goods: the page closes with RESULT_OK and the list position it was opened for.
 */
final class MoveSubmitCallback implements ResponseCallback<String> {
    final OneKeyMoveActivity activity;

    MoveSubmitCallback(OneKeyMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ApiResponse<String> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            ToastUtils.showToast(activity, response.hasMessage() ? response.getMessage() : "搬迁失败，请重试");
            return;
        }
        ToastUtils.showToast(activity, "搬迁成功");
        Intent data = new Intent();
        data.putExtra("position", activity.position);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
