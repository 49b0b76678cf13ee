package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * After a question was sent: clears the input and loads the list again, or shows the error.
 */
final class QuestionSubmitCallback implements ResponseCallback<String> {
	final GoodsConsultActivity activity;

	QuestionSubmitCallback(GoodsConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<String> response) {
		activity.loadingDialog.dismiss();
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(activity, response.getMessage());
			}
			return;
		}
		activity.questionInput.setText("");
		activity.loadConsults(activity.goodsId);
	}
}
