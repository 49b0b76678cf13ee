/*
 * Maps one goods entry from JSON, using Gson SerializedName keys, and adapts it to Followable so
 * follow controls can read and toggle its state. The follow flag is kept as the string from JSON,
 * and the overrides turn it into a boolean and back.
 */
package com.brivaza.buyer.model.market;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.Followable;
import com.google.gson.annotations.SerializedName;

/**
 * 商品列表组件
 * 逐渐被淘汰的中
 */
@Deprecated
public class FloorGoods extends Followable {
    private String address;
    /**
     * Holds the raw follow value; only "1" counts as followed, and setIsFollowed writes only "1"
     * or "0", so a toggle always reads back correctly.
     */
    @SerializedName(value="follow")
    private String favorited;
    @SerializedName(value="follow_count")
    private String followCount;
    @SerializedName(value="goods_id")
    private int goodsId;
    @SerializedName(value="goods_name")
    private String goodsName;
    @SerializedName(value="default_image")
    private String image;
    /**
     * index and index2 have no SerializedName, so Gson reads them by their own field names;
     * setters let the app assign them after parsing.
     */
    private int index;
    private int index2;
    private String price;
    @SerializedName(value="add_time")
    private int timeStamp;
    @SerializedName(value="mix_num")
    private int wholeNum;

    public String getAddress() {
        return address;
    }

    public String getFavorited() {
        return favorited;
    }

    public String getFollowCount() {
        return followCount;
    }

    @Override
    public int[] getFollowIcon() {
        // Builds a new two-element array of drawable ids on each call, so callers may keep or
        // change it without affecting other callers.
        return new int[]{R.drawable.icon_fav2, R.drawable.icon_fav2_h};
    }

    @Override
    public int getFollowItemId() {
        return goodsId;
    }

    @Override
    public int getFollowType() {
        // Fixed type code 1 for every FloorGoods, sent together with goodsId as the item id.
        return 1;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public int getIndex2() {
        return index2;
    }

    @Override
    public boolean getIsFollowed() {
        return "1".equals(favorited);
    }

    public String getPrice() {
        return price;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public int getWholeNum() {
        return wholeNum;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    @Override
    public void setIsFollowed(boolean isFollowed) {
        this.favorited = isFollowed ? "1" : "0";
    }
}
