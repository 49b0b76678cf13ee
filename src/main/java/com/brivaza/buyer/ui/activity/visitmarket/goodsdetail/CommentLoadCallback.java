/*
 * Handles one page of comments. A pageIndex of 1 marks the first page, whose failure shows the
 * full error page; a later failure only toasts and ends the footer load.
 */
package com.brivaza.buyer.ui.activity.visitmarket.goodsdetail;

import com.brivaza.buyer.model.market.goods.GoodsEvaluation;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation.GoodsEvaluationData;
import com.brivaza.lib.util.ToastUtils;
import com.brivaza.sellerbuyer.net.ApiResponse;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * One page of comments: appended to the list; the next load asks for the following page.
 */
final class CommentLoadCallback implements ResponseCallback<GoodsEvaluation> {
	final GoodsCommentActivity activity;

	CommentLoadCallback(GoodsCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ApiResponse<GoodsEvaluation> response) {
		// Read before finishLoading runs, so the choice is made from the page that was requested.
		boolean firstPage = activity.pageIndex == 1;
		GoodsCommentActivity.finishLoading(activity);
		if (!firstPage) {
			activity.refreshLayout.finishLoadMore();
		}
		if (response.hasError()) {
			if (firstPage) {
				activity.pageLayout.showDefaultError();
			} else if (response.hasMessage()) {
				ToastUtils.showToast(activity, response.getMessage());
			}
			return;
		}
		activity.pageLayout.showContent();
		GoodsEvaluation evaluation = response.getData();
		ArrayList<GoodsEvaluationData> page = evaluation == null ? null : evaluation.getData();
		// Only a non-empty page is appended and advances pageIndex, e.g. ten items at page 1 add
		// 10 comments and move to page 2; an empty page leaves the index unchanged.
		if (page != null && !page.isEmpty()) {
			activity.comments.addAll(page);
			activity.pageIndex++;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
