/*
 * Builds requests for a goods item's inquiries and comments: listing inquiries, submitting one,
 * and reading comments page by page. The reads are GETs parsed into DataEntity or GoodsEvaluation
 * with this API's gson. The submit is a POST whose callback gets only the "result" text.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.consultBean.DataEntity;
import com.brivaza.buyer.model.market.goods.GoodsEvaluation;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

/**
 * 商品询货与评论
 */
public final class GoodsConsultRequest extends BaseApi {

	public GoodsConsultRequest(Context context) {
		super(context);
	}

	/** 商品的询货列表 */
	public final RequestBuilder<?> getConsultList(String goodsId, ResponseCallback<DataEntity> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/goods/consultList", callback);
		builder.addParam("goodsId", goodsId);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<DataEntity>() {
		}.getType()));
	}

	/** 提交询货 */
	public final RequestBuilder<?> submitConsult(String goodsId, String content, ResponseCallback<String> callback) {
		// goodsId and content go as separate form fields, not as JSON in "data".
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/goods/addConsult", callback);
		builder.addParam("goodsId", goodsId);
		builder.addParam("content", content);
		return builder.setParser(new ResultFieldStringParser());
	}

	/** 商品评论, 分页 */
	public final RequestBuilder<?> getGoodsComments(String goodsId, int page, ResponseCallback<GoodsEvaluation> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/goods/goodsComments", callback);
		builder.addParam("goodsId", goodsId);
		// The page size is fixed at 10 and page is passed as given, so whether the first page is 0
		// or 1 is up to the caller and the server.
		new PagerParams(builder).setLimit(10).setPage(page);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<GoodsEvaluation>() {
		}.getType()));
	}
}
