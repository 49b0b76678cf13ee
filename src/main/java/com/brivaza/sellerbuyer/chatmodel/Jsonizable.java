/*
 * Lets a message build its own org.json object using a given Gson instance.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自行转换为发送的JSON对象
 */
public interface Jsonizable {

	JSONObject toJSON(Gson gson) throws JSONException;
}
