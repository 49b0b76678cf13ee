/*
 * Builds POST requests for the customers of the logged-in user's cloud store: listing them three
 * ways, sending a cloud card to several, reading card-member and customer details, and updating a
 * customer. Most bodies are args objects serialized by gson into the "data" field. The store id
 * inside them is taken from the current user on every call rather than stored. updateInfo sends
 * its args as given. Lists and details go through GsonTypeParser, and actions return only the
 * "result" text.
 */
package com.brivaza.buyer.api.customer;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.api.BaseApi;
import com.brivaza.buyer.api.GsonTypeParser;
import com.brivaza.buyer.api.ResultFieldStringParser;
import com.brivaza.buyer.model.cloudstore.customer_manager.Customer;
import com.brivaza.buyer.model.cloudstore.customer_manager.CustomerDetailArgs;
import com.brivaza.buyer.model.cloudstore.customer_manager.CustomerDetails;
import com.brivaza.buyer.model.cloudstore.customer_manager.CustomerListArgs;
import com.brivaza.buyer.model.cloudstore.customer_manager.UpdateInfoArgs;
import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.CloudSendCardsArgs;
import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.CloudUserDetails;
import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.CloudUserDetailsArgs;
import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.CloudeCusArgs;
import com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user.SendCardArgs;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 云店客户管理: the store's customers (the store is the logged-in user), their details, and sending
 * cloud cards to them. Request bodies are sent as JSON in the form field "data".
 */
public final class CustomerRequestManager extends BaseApi {

	/**
	 * The constructor is private, so instances come only from getInstance.
	 */
	private CustomerRequestManager(Context context) {
		super(context);
	}

	/** A manager for one screen; cancelRequests cancels that screen's requests only. */
	public static CustomerRequestManager getInstance(Context context) {
		// Each call builds a new manager rather than returning a shared one, and requests are
		// tagged with their own instance. So one screen's cancelRequests does not cancel another
		// screen's requests.
		return new CustomerRequestManager(context);
	}

	private String storeId() {
		// A user must be logged in, because getUser() is dereferenced directly. The uid is read
		// fresh on each call, so a later login is picked up.
		return AccountManager.getInstance().getUser().getUid();
	}

	/**
	 * 客户列表. Choosing customers to send a card to (cludeManager) lists them by card level; the
	 * customers of a card (fromCard) are listed by its cceid; otherwise by source (regType).
	 */
	public final RequestBuilder<?> queryCustomers(String cceid, String regType, boolean cludeManager, boolean fromCard,
			String level, ResponseCallback<ArrayList<Customer>> callback) {
		RequestBuilder<?> builder;
		// cludeManager is checked first, so when it and fromCard are both true the send-card
		// listing wins. level is used only in this branch, cceid only in the fromCard branch, and
		// regType only in the last branch.
		if (cludeManager) {
			builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/sendCardCustomers", callback);
			builder.addParam("data", gson.toJson(new SendCardArgs(storeId(), level)));
		} else if (fromCard) {
			builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/cardCustomers", callback);
			builder.addParam("data", gson.toJson(new CloudeCusArgs(cceid, storeId())));
		} else {
			builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/customerList", callback);
			builder.addParam("data", gson.toJson(new CustomerListArgs(storeId(), regType)));
		}
		// All three branches share this parser, so each endpoint must answer with a JSON array of
		// customers.
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<ArrayList<Customer>>() {
		}.getType()));
	}

	/** 发送云卡 to the chosen customers */
	public final RequestBuilder<?> sendCard(ArrayList<Customer> customers, String cloudId, String cceid,
			ResponseCallback<String> callback) {
		ArrayList<String> userIds = new ArrayList<String>();
		// The ids keep the order of customers and are not deduplicated; an empty list sends an
		// empty id array.
		for (Customer customer : customers) {
			userIds.add(customer.getUser_id());
		}
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/sendCard", callback);
		builder.addParam("data", gson.toJson(new CloudSendCardsArgs(storeId(), userIds, cloudId, cceid)));
		return builder.setParser(new ResultFieldStringParser());
	}

	/** 云卡会员详情 */
	public final RequestBuilder<?> loadCustomerDetails(String ccgid, ResponseCallback<CloudUserDetails> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/cardUserDetails", callback);
		// The member is looked up by ccgid together with the current store's id.
		builder.addParam("data", gson.toJson(new CloudUserDetailsArgs(ccgid, storeId())));
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<CloudUserDetails>() {
		}.getType()));
	}

	/** 客户详情 */
	public final RequestBuilder<?> loadUserDetails(String cids, String userIds, ResponseCallback<CustomerDetails> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/customerDetails", callback);
		// cids and userIds are plain strings, sent as given inside CustomerDetailArgs along with
		// the store id.
		builder.addParam("data", gson.toJson(new CustomerDetailArgs(cids, userIds, storeId())));
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<CustomerDetails>() {
		}.getType()));
	}

	/** 修改客户资料 */
	public final RequestBuilder<?> updateInfo(UpdateInfoArgs args, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudCustomer/updateCustomer", callback);
		// Unlike the other calls, no store id is added here, so args must carry everything the
		// server needs.
		builder.addParam("data", gson.toJson(args));
		return builder.setParser(new ResultFieldStringParser());
	}
}
