/*
 * Builds the credit-card bill-list request: a POST that sends a type and paging parameters, with
 * the reply decoded into a BillList by BillListParser.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.creditcard.BillList;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

public final class CreditCardApi extends BaseApi {

	public CreditCardApi(Context context) {
		super(context);
	}

	/**
	 * 获取全部账单
	 * @param type 类型
	 * @param page 页号
	 */
	public final RequestBuilder<?> getBillList(int type, int page,
			ResponseCallback<BillList> callback) {
		RequestBuilder r = createRequest(Request.Method.POST, getBaseUrl()
				+ "/CreditCard/billList", callback);
		// Caching is switched off for this request, and a mock path is set on the builder.
		r.disableCache();
		r.setMockPath("mock/billlist");
		// type is sent as its decimal string, so 3 goes out as "3".
		r.addParam("type", String.valueOf(type));
		// Pages hold 20 rows, and page is passed through from the caller.
		new PagerParams(r).setLimit(20).setPage(page);
		return r.setParser(new BillListParser(this));

	}

}
