/*
 * Deprecated entry in a shop ranking that takes part in follow handling through Followable. The
 * 0/1 follow field backs the followed state, the shop id is the follow target, and the follow type
 * code is 2. Descriptive and count fields are kept as strings, except avg_comment_diff, which is
 * read as a float.
 */
package com.brivaza.buyer.model.rank;

import com.brivaza.buyer.model.Followable;

@Deprecated
public class ShopRankingItem extends Followable {

    /**
     * 关注标识<br/>
     * 0未关注<br/>
     * 1已关注
     */
    private int follow;
    private int id;
    private String image;
    private String name;
    private String main_category;
    private String price;
    private String comment_count;
    private String new_goods_count;
    private String address;
    private String follow_count;
    private String mix_num;
    private String distance;
    private String avg_comment;
    /**
     * Numeric, unlike avg_comment, which stays a string.
     */
    private float avg_comment_diff;

    public String getAddress() {
        return address;
    }

    public String getAvg_comment() {
        return avg_comment;
    }

    public float getAvg_comment_diff() {
        return avg_comment_diff;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getDistance() {
        return distance;
    }

    public int getFollow() {
        return follow;
    }

    @Override
    public int getFollowItemId() {
        return id;
    }

    @Override
    public int getFollowType() {
        // Type code 2 marks shop items; it differs from the 0, 1 and 3 used by the other ranking
        // items.
        return 2;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    @Override
    public boolean getIsFollowed() {
        // Only a follow value of 1 counts as followed.
        return follow == 1;
    }

    public String getMain_category() {
        return main_category;
    }

    public String getMix_num() {
        return mix_num;
    }

    public String getName() {
        return name;
    }

    public String getNew_goods_count() {
        return new_goods_count;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void setIsFollowed(boolean isFollowed) {
        // Keeps the flag in the server's 1/0 form after a local change.
        follow = isFollowed ? 1 : 0;
    }

}
