/*
 * Wraps one page of market comments together with a total count read from the JSON keys list and
 * count.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarketCommentSummary {
    @SerializedName("list")
    private ArrayList<MarketComment> commentList = null;
    @SerializedName("count")
    private int summary = 0;

    public ArrayList<MarketComment> getCommentList() {
        // Creates the list once and keeps it, so getCommentList never returns null and items added
        // to the returned list persist, unlike in MarketInfo.
        if (null == commentList) {
            commentList = new ArrayList<MarketComment>();
        }
        return commentList;
    }

    public int getSummary() {
        return summary;
    }

    public void setCommentList(ArrayList<MarketComment> commentList) {
        this.commentList = commentList;
    }

    public void setSummary(int summary) {
        this.summary = summary;
    }
}
