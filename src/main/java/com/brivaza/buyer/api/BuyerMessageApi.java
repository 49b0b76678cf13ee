/*
 * Builds the buyer message requests: the message list, plain or paged, and marking one or all
 * messages as read. Each method gets a RequestBuilder from createRequest with its URL and
 * callback, adds query parameters, attaches a parser that turns the reply into the callback's
 * type, and returns the builder. The plain and filtered list methods call the same endpoint. They
 * differ only in the max paging value and in the parser class.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.message.ReadAllMessage;
import com.brivaza.buyer.model.message.Transcation;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 消息提醒接口
 */
public final class BuyerMessageApi extends BaseApi {

	public BuyerMessageApi(Context context) {
		super(context);
	}

	/**
	 * 查询消息列表
	 * @param isSeller 是否卖家消息
	 * @param messageType 消息类型
	 */
	public final RequestBuilder<?> getMessageList(int isSeller,String messageType, ResponseCallback<List<Transcation>> callback) {
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/message/getBuyerMessageList", callback);
		r.addParam("isSeller", isSeller);
		r.addParam("messageType", messageType);
		return r.setParser(new BuyerMessageListParser(this));
	}

	/**
	 * 查询筛选消息列表
	 * @param isSeller 是否卖家消息
	 * @param messageType 消息类型
	 * @param max 分页参数 max
	 */
	public final RequestBuilder<?> getMessageListFiltered(int isSeller, String messageType, String max, ResponseCallback<List<Transcation>> callback) {
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/message/getBuyerMessageList", callback);
		r.addParam("isSeller", isSeller);
		r.addParam("messageType", messageType);
		// Only this variant adds the max paging value, set through PagerParams wrapping the same
		// builder.
		new PagerParams(r).setMax(max);
		return r.setParser(new FilteredMessageListParser(this));
	}

	/**
	 * 将消息的  是否已读  标记为已读
	 * @param infoIds  消息的id
	 */
	public final RequestBuilder<?> readMessage(String infoIds, ResponseCallback<ReadAllMessage> callback) {
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/message/readInfo", callback);
		// The caller's infoIds string is sent under the singular parameter name infoId.
		r.addParam("infoId", infoIds);
		return r.setParser(new ReadResultParser(this));
	}

	/**
	 * 将该类型的全部消息标记为已读
	 * @param messageType  消息类型
	 */
	public final RequestBuilder<?> markAllAsRead(String messageType, ResponseCallback<ReadAllMessage> callback) {
		RequestBuilder r = createRequest(Request.Method.GET, getBaseUrl() + "/message/markAllAsRead", callback);
		// isSeller is fixed at 0 here, whereas both list methods take it from the caller.
		r.addParam("isSeller", 0);
		r.addParam("messageType", messageType);
		return r.setParser(new ReadAllParser(this));
	}

}
