/*
 * Describes one comment on a market as read through Gson. Fields marked with @SerializedName take
 * their JSON names from the annotation, such as add_time, comment_id, time, ctype and user_id.
 * Other fields are matched by their own names. audioState is not tied to a JSON key and starts at
 * 0.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

public class MarketComment {

    /**
     * These action codes are not referenced inside this class; they are shared constants for
     * callers.
     */
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_PLAYAUDIO = 2;
    public static final int ACTION_UNLIKE = 0;

    /**
     * Defaults to 0 and changes only through setAudioState.
     */
    private int audioState = 0;
    private String content;

    @SerializedName("add_time")
    private long dateline; // 添加时间

    private int downNum;

    @SerializedName("comment_id")
    private int id;

    private String nickName; // 昵称

    private String portrait; // 头像

    /**
     * Filled from the JSON key "time", not "duration", and stays 0 when that key is absent.
     */
    @SerializedName("time")
    private long duration = 0; // 评论语音持续时间

    @SerializedName("ctype")
    private int type; // 评论类型

    private int upNum;

    @SerializedName("user_id")
    private int userID; // 用户id

    public int getAudioState() {
        return audioState;
    }

    public String getContent() {
        return content;
    }

    public long getDateline() {
        return dateline;
    }

    public int getDownNum() {
        return downNum;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getType() {
        return type;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getUserID() {
        return userID;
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

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

}
