/*
 * Carries a summary of market impressions read through Gson: the JSON keys impre_count,
 * impression, market_id and comm_count fill these fields, and the getters return them unchanged.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 意见汇总数据信息
 * 
 */
public class ImpressionSummary {

    @SerializedName("impre_count")
    private int impressionCount;

    @SerializedName("impression")
    private ArrayList<Impression> impressions;

    @SerializedName("market_id")
    private int marketID;

    /**
     * The JSON count named comm_count is stored here as userCount.
     */
    @SerializedName("comm_count")
    private int userCount;

    public int getImpressionCount() {
        return impressionCount;
    }

    public ArrayList<Impression> getImpressions() {
        return impressions;
    }

    public int getMarketID() {
        return marketID;
    }

    public int getUserCount() {
        return userCount;
    }

}
