/*
 * Carries one inquiry entry and its optional reply, as deserialized by Gson, with @SerializedName
 * mapping keys such as inquire_content, reply_time and duration onto the fields. Besides plain
 * getters and setters, it holds two audio fields whose initial values, -1 and 0, stay in place
 * when the JSON lacks them and which setters can change later. It also maps the user rank through
 * AppConfig.
 */
package com.brivaza.buyer.model.market;

import com.brivaza.buyer.AppConfig;
import com.google.gson.annotations.SerializedName;

/**
 * 商品咨询实体类
 */
public class GoodsDetailAskGoods {

    /**
     * 音频播放时长，默认为-1
     */
    @SerializedName("duration")
    private int audioDuration = -1;

    /**
     * 音频播放状态，默认为0
     */
    private int audioState = 0;

    /**
     * 咨询内容
     */
    @SerializedName("inquire_content")
    private String content;

    /**
     * 咨询时间
     */
    @SerializedName("inquire_time")
    private long dateline;

    /**
     * 咨询人名字
     */
    private String nickName;

    /**
     * 咨询人头像
     */
    private String portrait;

    /**
     * 回复内容
     */
    @SerializedName("reply_content")
    private String replyContent;

    /**
     * 回复时间
     */
    @SerializedName("reply_time")
    private long replyDateline;

    @SerializedName("reply_type")
    private int replyType;

    /**
     * 咨询类型
     */
    @SerializedName("inquire_type")
    private int type;

    /**
     * 用户id
     */
    private int userID;

    /**
     * 用户等级
     */
    private int userRank;

    /**
     * Returns -1 until a duration is deserialized or set, which tells an unset duration apart from
     * a zero-length one.
     */
    public int getAudioDuration() {
        return audioDuration;
    }

    /**
     * Gson maps audioState under its own name. It starts at 0 and changes through setAudioState.
     */
    public int getAudioState() {
        return audioState;
    }

    public String getContent() {
        return content;
    }

    /**
     * dateline and replyDateline come from inquire_time and reply_time as raw longs. No unit
     * conversion happens in this class.
     */
    public long getDateline() {
        return dateline;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * Never returns null: an entry without a reply gives an empty string, while setReplyContent
     * still stores null as given.
     */
    public String getReplyContent() {
        return replyContent == null ? "" : replyContent;
    }

    public long getReplyDateline() {
        return replyDateline;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getType() {
        return type;
    }

    public int getUserID() {
        return userID;
    }

    public int getUserRank() {
        return userRank;
    }

    /**
     * Derives a level from userRank by delegating to AppConfig.getSizeLevel. The raw rank stays
     * available from getUserRank.
     */
    public int getUserRankImageLevel() {
        return AppConfig.getSizeLevel(userRank);
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyDateline(long replyDateline) {
        this.replyDateline = replyDateline;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }
}
