/*
 * Holds three review counts received as strings and returns "0" for any that was never set, so
 * callers always get text and never null.
 */
package com.brivaza.buyer.model.comment;

import com.google.gson.annotations.SerializedName;

/**
 * 点评热门点评数等统计
 * 
 * 
 */
public class CommentStatistic {
    /**
     * 
     * 热门点评数
     */
    @SerializedName("hot_comment_sum")
    private String hotCommentSum = null;
    /**
     * 
     * 今日点评数
     */
    @SerializedName("today_hot_comment_sum")
    private String todayCommentSum = null;
    /**
     * 
     * 我的点评数
     */
    @SerializedName("my_comment_sum")
    private String myCommentSum = null;

    /**
     * Returns the count stored under the key hot_comment_sum, falling back to "0" when it is
     * missing.
     */
    public String getCommentSum() {
        return hotCommentSum == null ? "0" : hotCommentSum;
    }

    public String getMyCommentSum() {
        return myCommentSum == null ? "0" : myCommentSum;
    }

    public String getTodayCommentSum() {
        return todayCommentSum == null ? "0" : todayCommentSum;
    }
}
