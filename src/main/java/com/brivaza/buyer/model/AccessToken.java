/*
 * Holds an access token and its life time as strings, which Gson maps from the JSON keys
 * access_token and life_time; both start as empty strings.
 */
package com.brivaza.buyer.model;

import com.google.gson.annotations.SerializedName;

public class AccessToken {

    @SerializedName("access_token")
    private String accessToken = "";
    @SerializedName("life_time")
    private String lifeTime = "";


    public String getAccesstoken() {
        return accessToken;
    }

    public String getLifeTime() {
        return lifeTime;
    }


}
