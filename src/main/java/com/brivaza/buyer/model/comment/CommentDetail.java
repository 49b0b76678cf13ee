/*
 * Carries one review as read from JSON: review and market ids, target and reviewer names, avatar,
 * text, time, type, shop id, up and down vote counts, rank and the owner's reply. @SerializedName
 * maps the snake_case keys onto the Java field names, while id and content use their own names as
 * keys. Only reply has a setter, so every other field can be filled only by reflection, as Gson
 * does, and is read through getters.
 */
package com.brivaza.buyer.model.comment;

import com.google.gson.annotations.SerializedName;

/**
 * 点评详情
 * 
 * 
 */
public class CommentDetail {
    /**
     * id 点评ID
     */
    private int id;
    /**
     * market_id 市场id
     */
    @SerializedName("market_id")
    private int marketId;
    /**
     * target_name 点评营业执照名称
     */
    @SerializedName("target_name")
    private String targetName;
    /**
     * goods_id 基本信息id(商品id或商铺id)
     */
    @SerializedName("goods_id")
    private int goodsId;
    /**
     * user_name 点评用户昵称
     */
    @SerializedName("user_name")
    private String nickName;
    /**
     * portrait 头像
     */
    @SerializedName("portrait")
    private String portrait;
    /**
     * content 评论内容
     */
    private String content;
    /**
     * add_time 添加时间
     */
    @SerializedName("add_time")
    private long addTime = 0;
    /**
     * type 点评类型(1：商品详情，2：评价，3：商铺)
     */
    @SerializedName("type")
    private String type;
    /**
     * store_id 用户点击条目的店铺ID
     */
    @SerializedName("store_id")
    private int shopId;
    /**
     * goods_num 赞数
     */
    @SerializedName("goods_num")
    private String favourNum;
    /**
     * bad_num 踩数
     */
    @SerializedName("bad_num")
    private String badNum;
    /**
     * startover_num 等级
     */
    @SerializedName("startover_num")
    private int userRank;

    /**
     * bossReplay 回复
     */
    @SerializedName("bossReplay")
    private String reply;

    /**
     * Starts at 0 from the field initializer and keeps that value if no add_time is supplied.
     */
    public long getAddTime() {
        return addTime;
    }

    /**
     * The vote counts are held and returned as strings, not numbers, so callers must parse them
     * before doing arithmetic.
     */
    public String getBadNum() {
        return badNum;
    }

    public String getContent() {
        return content;
    }

    public String getFavourNum() {
        return favourNum;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public int getMarketId() {
        return marketId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getReply() {
        return reply;
    }

    public int getShopId() {
        return shopId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getType() {
        return type;
    }

    public int getUserRank() {
        return userRank;
    }

    /**
     * The only mutator, letting the reply text be replaced after the object is built.
     */
    public void setReply(String reply) {
        this.reply = reply;
    }

}
