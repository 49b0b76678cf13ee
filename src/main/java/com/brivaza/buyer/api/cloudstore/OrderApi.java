/*
 * Builds requests for the cloud store's orders: counts by status, paged lists and searches,
 * details, logistics, and order actions. Reads are GETs, parsed with GsonTypeParser into the
 * matching model or list. Actions are POSTs to the single orderAction endpoint, whose callback
 * gets only the "result" text. submitGathering and orderAction both reach that endpoint; the only
 * difference is that the first fixes type at 2 and adds uid.
 */
package com.brivaza.buyer.api.cloudstore;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.GsonTypeParser;
import com.brivaza.buyer.api.PagerParams;
import com.brivaza.buyer.api.ResultFieldStringParser;
import com.brivaza.buyer.model.cloudstore.customer_manager.CloudOrderCount;
import com.brivaza.buyer.model.cloudstore.customer_manager.OrderListInfo;
import com.brivaza.buyer.model.cloudstore.order.LogisticsInfo;
import com.brivaza.buyer.model.order.OrderDetail;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 云店订单: the orders of the user's cloud store.
 */
public final class OrderApi extends BaseApi {

	public OrderApi(Context context) {
		super(context);
	}

	/** 各状态的订单数 */
	public final RequestBuilder<?> getOrderCounts(ResponseCallback<CloudOrderCount> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudOrder/orderCounts", callback);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<CloudOrderCount>() {
		}.getType()));
	}

	/**
	 * 订单列表
	 *
	 * @param status pending, accepted or finished
	 */
	public final RequestBuilder<?> getOrders(String status, int page, ResponseCallback<ArrayList<OrderListInfo>> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudOrder/orderList", callback);
		builder.addParam("status", status);
		// The page size is 10 and the page number is passed unchanged.
		new PagerParams(builder).setLimit(10).setPage(page);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<ArrayList<OrderListInfo>>() {
		}.getType()));
	}

	/**
	 * 搜索订单
	 *
	 * @param field phone_mob or buyerName
	 */
	public final RequestBuilder<?> searchOrders(int page, String field, String keyword,
			ResponseCallback<ArrayList<OrderListInfo>> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudOrder/searchOrders", callback);
		// field names the column to search and keyword gives its value; both are sent as given.
		builder.addParam("field", field);
		builder.addParam("keyword", keyword);
		new PagerParams(builder).setLimit(10).setPage(page);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<ArrayList<OrderListInfo>>() {
		}.getType()));
	}

	/** 订单详情 */
	public final RequestBuilder<?> getOrderDetail(String orderId, ResponseCallback<OrderDetail> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudOrder/orderDetail", callback);
		builder.addParam("order_id", orderId);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<OrderDetail>() {
		}.getType()));
	}

	/** 收款: the seller (uid) has received the payment of the order */
	public final RequestBuilder<?> submitGathering(String orderId, String uid, ResponseCallback<String> callback) {
		// This is orderAction with type fixed at 2 (payment received) plus the seller's uid, which
		// orderAction itself never sends.
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudOrder/orderAction", callback);
		builder.addParam("order_id", orderId);
		builder.addParam("type", 2);
		builder.addParam("uid", uid);
		return builder.setParser(new ResultFieldStringParser());
	}

	/** 物流信息 */
	public final RequestBuilder<?> getLogistics(String orderId, ResponseCallback<LogisticsInfo> callback) {
		// The order id goes as order_id, the same snake_case name the other order calls use.
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudOrder/logistics", callback);
		builder.addParam("order_id", orderId);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<LogisticsInfo>() {
		}.getType()));
	}

	/**
	 * 订单操作
	 *
	 * @param type 0 取消订单, 1 修改价格 (price), 2 已收款, 3 删除订单, 4 无需物流发货
	 */
	public final RequestBuilder<?> orderAction(String orderId, int type, String price, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudOrder/orderAction", callback);
		builder.addParam("order_id", orderId);
		builder.addParam("type", type);
		// price is sent only when it is non-null, and only type 1 uses a price. For example, type
		// 1 with "99.00" adds price=99.00, while type 0 with null sends just order_id and type.
		if (price != null) {
			builder.addParam("price", price);
		}
		return builder.setParser(new ResultFieldStringParser());
	}
}
