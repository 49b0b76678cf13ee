/*
 * Shows a loaded consult list. onResponse ends the pull-to-refresh first; showConsults is static
 * so ConsultReloadCallback can reuse the same display path after its loading dialog.
 */
package com.brivaza.buyer.ui.activity.visitmarket;

import android.view.View;

import com.brivaza.buyer.model.consultBean.DataEntity;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The consult list loaded by a pull: ends the pull and shows the list and its count.
 */
final class ConsultLoadCallback implements ResponseCallback<DataEntity> {
	final GoodsConsultActivity activity;

	ConsultLoadCallback(GoodsConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<DataEntity> response) {
		// Ended before the reply is checked so the pull stops even on failure.
		activity.consultList.onRefreshComplete();
		showConsults(activity, response);
	}

	static void showConsults(GoodsConsultActivity activity, ApiResponse<DataEntity> response) {
		// A failure toasts only when a message came back; an error or null data leaves the screen
		// unchanged.
		if (response.hasError()) {
			if (response.hasMessage()) {
				ToastUtils.showToast(activity, response.getMessage());
			}
			return;
		}
		DataEntity entity = response.getData();
		if (entity == null) {
			return;
		}
		activity.bindConsultData(entity);
		// The title is the count as text, e.g. 5 becomes "5".
		activity.setTopBarTitle(String.valueOf(entity.getCount()));
		// Null and empty both show the empty view.
		boolean empty = entity.getList() == null || entity.getList().isEmpty();
		activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
