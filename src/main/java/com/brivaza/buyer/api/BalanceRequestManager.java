/*
 * Wraps the cloud-store endpoints for balance, store opening, main page, settings, custom domain
 * and goods upload as request builders, plus one direct image upload. Each method gets a builder
 * from BaseApi.createRequest against the base URL. Where there is an up-object, it is serialized
 * by the shared gson into the "data" field. Each method then picks a parser: GsonTypeParser for
 * typed replies, or ResultFieldStringParser where only the "result" text comes back. Builders are
 * returned to the caller; uploadImage is the only method that starts its own work.
 */
package com.brivaza.buyer.api;

import android.content.Context;

import com.android.volley.Request;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.createstore.CreateCloudStoreUp;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.createstore.CreateStoreJson;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageJson;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main.CloudMainPageUp;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set.CloudStoreSetUp;
import com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set.PersonalityUrlUp;
import com.brivaza.buyer.model.cloudstore.fundmanager.BalanceJson;
import com.brivaza.buyer.model.cloudstore.upload.UploadData;
import com.brivaza.sellerbuyer.net.RequestBuilder;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.UploadCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.google.gson.reflect.TypeToken;

import java.io.File;

/**
 * 云店: 店铺开通、设置、主页、余额、上款
 * Request bodies are sent as JSON in the form field "data".
 */
public final class BalanceRequestManager extends BaseApi {

	/**
	 * BaseApi keeps the context for building the base URL and requests, and gives this instance
	 * its own ToastRequestListener.
	 */
	public BalanceRequestManager(Context context) {
		super(context);
	}

	/** 店铺余额 */
	public final RequestBuilder<?> requestBalance(ResponseCallback<BalanceJson> callback) {
		// This is a GET with no parameters; the anonymous TypeToken subclass captures BalanceJson
		// so GsonTypeParser reads the payload into that type.
		RequestBuilder<?> builder = createRequest(Request.Method.GET, getBaseUrl() + "/cloudStore/balance", callback);
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<BalanceJson>() {
		}.getType()));
	}

	/** 开通云店 */
	public final RequestBuilder<?> createCloudStore(CreateCloudStoreUp up, ResponseCallback<CreateStoreJson> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudStore/createStore", callback);
		// The up-object is serialized whole, so its field names become the JSON keys the server
		// reads; gson turns a null up into the text null.
		builder.addParam("data", gson.toJson(up));
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<CreateStoreJson>() {
		}.getType()));
	}

	/** 店铺主页: type "1" 读取, "2" 提交 */
	public final RequestBuilder<?> requestMainPage(CloudMainPageUp up, ResponseCallback<CloudMainPageJson> callback) {
		// The same endpoint both reads and submits, and the type value carried inside up decides
		// which, not the HTTP method.
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudStore/mainPage", callback);
		builder.addParam("data", gson.toJson(up));
		return builder.setParser(new GsonTypeParser(gson, new TypeToken<CloudMainPageJson>() {
		}.getType()));
	}

	/** 保存店铺设置: type "1" 首次保存, "2" 编辑 */
	public final RequestBuilder<?> saveStoreSetting(CloudStoreSetUp up, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudStore/storeSetting", callback);
		builder.addParam("data", gson.toJson(up));
		// Only the reply's "result" field reaches the callback, as text; a reply without it, or
		// with it set to JSON null, gives null per BaseApi.getStringField.
		return builder.setParser(new ResultFieldStringParser());
	}

	/** 设置个性域名 */
	public final RequestBuilder<?> setPersonalityUrl(PersonalityUrlUp up, ResponseCallback<String> callback) {
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudStore/personalityUrl", callback);
		builder.addParam("data", gson.toJson(up));
		return builder.setParser(new ResultFieldStringParser());
	}

	/** 快速上款 (新增或编辑) */
	public final RequestBuilder<?> uploadGoods(UploadData data, ResponseCallback<String> callback) {
		// Adding and editing goods both go through this one endpoint.
		RequestBuilder<?> builder = createRequest(Request.Method.POST, getBaseUrl() + "/cloudStore/uploadGoods", callback);
		builder.addParam("data", gson.toJson(data));
		return builder.setParser(new ResultFieldStringParser());
	}

	/**
	 * 上传图片 (店招): a multipart upload of the file as "file" to the upload URL, started at once.
	 */
	public static UploadTask uploadImage(Context context, File file, UploadCallback callback) {
		// Because authorized is true, the logged-in user's token is added as the
		// AndroidAuthorization header; with no user logged in, the upload goes out without that
		// header.
		UploadTask task = getFileUploadAsyncTask(context, true, callback);
		task.addFile("file", file);
		// The task is started before it is returned, so the caller receives one that is already
		// running.
		task.execute();
		return task;
	}
}
