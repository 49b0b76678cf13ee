package com.brivaza.buyer.ui.activity.visitmarket;

import com.brivaza.buyer.model.consultBean.DataEntity;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The consult list loaded behind the loading dialog: shows it and its count in the title.
 */
final class ConsultReloadCallback implements ResponseCallback<DataEntity> {
	final GoodsConsultActivity activity;

	ConsultReloadCallback(GoodsConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<DataEntity> response) {
		activity.loadingDialog.dismiss();
		ConsultLoadCallback.showConsults(activity, response);
	}
}
