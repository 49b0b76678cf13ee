/*
 * Deprecated entry in a supplier ranking that takes part in follow handling through Followable.
 * The 0/1 follow field drives the followed state, the supplier id is the follow target, and the
 * follow type code is 1. Address, counts, minimum order size, price and rating score are all kept
 * as unparsed strings.
 */
package com.brivaza.buyer.model.rank;

import com.brivaza.buyer.model.Followable;

@Deprecated
public class ProviderRankingItem extends Followable {

    /**
     * 关注标识<br/>
     * 0未关注<br/>
     * 1已关注
     */
    private int follow;
    /**
     * 供货商编号
     */
    private int id;
    /**
     * 供货商头像
     */
    private String image;
    /**
     * 供货商名称
     */
    private String name;
    /**
     * 店铺地址
     */
    private String address;
    /**
     * 关注数
     */
    private String follow_count;
    /**
     * 询价数
     */
    private String inquires_count;
    /**
     * 起批量
     */
    private String lower_limit;
    /**
     * 供货商价格
     */
    private String price;
    /**
     * 供货商评价分数
     */
    private String evaluate_score;

    public String getAddress() {
        return address;
    }

    public String getEvaluate_score() {
        return evaluate_score;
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
        // Type code 1 marks supplier items among the follow types.
        return 1;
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

    public String getInquires_count() {
        return inquires_count;
    }

    @Override
    public boolean getIsFollowed() {
        // Treats only 1 as followed.
        return follow == 1;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void setIsFollowed(boolean isFollowed) {
        // Writes back 1 or 0 in the same encoding getFollow() returns.
        follow = isFollowed ? 1 : 0;
    }

}
