/*
 * Plain data holder for one evaluation of a goods item, with a getter and a setter for each field.
 * Nothing is derived or validated: setters store values as given and getters return them
 * unchanged.
 */
package com.brivaza.buyer.model.market;

/**
 * 商品详情-评价类
 *
 *
 */

public class GoodsDetialEvaluate {

    /**
     * 内容
     */
    private String content;
    private String ctype;
    /**
     * 时间
     */
    private long dateline;
    /**
     * downNum and upNum are plain int counters, and nothing here keeps them non-negative.
     */
    private int downNum;
    private int eid;
    private int goodsID;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 相片
     */
    private String portrait;
    /**
     * 回复
     */
    private String replay;
    private String rtype;
    private int score;
    private int upNum;
    private int userID;
    private int userRank;

    /**
     * Leaves every field at its Java default, null for strings and 0 for numbers, until setters or
     * a deserializer fill it.
     */
    public GoodsDetialEvaluate() {
        super();
    }

    public String getContent() {
        return content;
    }

    public String getCtype() {
        return ctype;
    }

    /**
     * dateline is returned as a raw long, with no unit or time zone conversion.
     */
    public long getDateline() {
        return dateline;
    }

    public int getDownNum() {
        return downNum;
    }

    public int getEid() {
        return eid;
    }

    public int getGoodsID() {
        return goodsID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * replay is returned exactly as stored and may be null when no value was set.
     */
    public String getReplay() {
        return replay;
    }

    public String getRtype() {
        return rtype;
    }

    public int getScore() {
        return score;
    }

    public int getUpNum() {
        return upNum;
    }

    public int getUserID() {
        return userID;
    }

    public int getUserRank() {
        return userRank;
    }

    /**
     * Setters accept null strings and any int without range checks, so values such as score and
     * userRank are stored exactly as passed.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setGoodsID(int goodsID) {
        this.goodsID = goodsID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }
}
