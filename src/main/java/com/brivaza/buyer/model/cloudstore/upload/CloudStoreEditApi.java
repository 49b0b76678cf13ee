/*
 * Builds server calls for editing a cloud-distribution product, plus a file upload. Each request
 * method gets an ApiRequest from newApiRequest, names the server module, controller and method,
 * and attaches a parser. The parser turns the reply JSON into the model class using the gson set
 * in the constructor. uploadPictureToServer instead creates an upload task, starts it at once and
 * returns the running task.
 */
package com.brivaza.buyer.model.cloudstore.upload;

import android.content.Context;

import com.brivaza.buyer.api.BaseApi;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.net.ApiRequest;
import com.brivaza.sellerbuyer.net.ResponseParser;
import com.brivaza.sellerbuyer.net.UploadCallback;
import com.brivaza.sellerbuyer.net.UploadTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.File;

/**
 * 云分销编辑相关网络请求类
 *
 */
public class CloudStoreEditApi extends BaseApi {

    public CloudStoreEditApi(Context context) {
        super(context);
        // Replaces the inherited gson with a default Gson instance. The request JSON and both
        // parsers below use it.
        gson = new Gson();

    }

    /**
     * 根据商品id获取云分销商品详情
     *
     */
    public ApiRequest<?> editGoodsDatas(UserAndUidInfo infos, ResponseCallback<UpstoreInfo> callback) {

        final ApiRequest<UpstoreInfo> api = newApiRequest(callback);
        // The whole UserAndUidInfo becomes the params JSON, so its field names userId and goodId
        // are the keys sent to the server.
        String json = gson.toJson(infos);
        api.setModule("Mall");
        api.setController("Goods\\Service\\Cloud\\StoreGoodsService");
        api.setMethod("getCloudStoreGoodsByGoodId");
        api.setParams(json);
        return api.setParser(new ResponseParser<UpstoreInfo>() {

            @Override
            public UpstoreInfo parse(JsonElement json) {
                // Maps the reply straight onto UpstoreInfo, so snake_case keys such as goods_name
                // and color_and_size must match the field names exactly.
                UpstoreInfo info = gson.fromJson(json, new TypeToken<UpstoreInfo>() {
                    
                }.getType());
                return info;
            }
        });
    }

    /**
     * 获取店铺定制规格参数
     *
     */
    public ApiRequest<?> getStoreCustomSpec(String userId, ResponseCallback<ColorSize> callback) {
        final ApiRequest<ColorSize> api = newApiRequest(callback);
        api.setModule("Mall");
        api.setController("Store\\Service\\Cloud\\CloudStoreService");
        api.setMethod("getStoreCustomSpec");
        return api.setParser(new ResponseParser<ColorSize>() {

            @Override
            public ColorSize parse(JsonElement json) {
                // The reply is read as an object with color and size arrays, matching the two
                // ColorSize fields.
                ColorSize colorSize = gson.fromJson(json, new TypeToken<ColorSize>() {
                    
                }.getType());
                return colorSize;
            }
        });
    }
    
    /**
     * 文件上传到服务器
     *
     */
    public UploadTask uploadPictureToServer(Context context, File file, UploadCallback callback) {
        UploadTask uploadSync = BaseApi.getFileUploadAsyncTask(context, true, callback);
        // file是一个本地File文件对象
        if (file != null) {
            uploadSync.addFile("file", file);
        }
        // execute starts the upload before returning, so the caller receives a task that is
        // already running.
        uploadSync.execute();
        return uploadSync;
    }
}
