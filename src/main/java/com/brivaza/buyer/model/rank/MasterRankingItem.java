/*
 * Deprecated entry in an expert ranking that takes part in the shared follow handling through
 * Followable. The 0/1 follow field backs the followed getter and setter, the expert id is the
 * follow target, and the follow type code is 0. The numeric member level is also exposed as an
 * icon through AppConfig. The other stats stay as strings.
 */
package com.brivaza.buyer.model.rank;

import com.brivaza.buyer.AppConfig;
import com.brivaza.buyer.model.Followable;

@Deprecated
public class MasterRankingItem extends Followable {

    /**
     * 关注标识<br/>
     * 0未关注<br/>
     * 1已关注
     */
    private int follow;
    /**
     * 达人编号
     */
    private int id;
    /**
     * 达人头像
     */
    private String image;
    /**
     * 达人名称
     */
    private String name;
    /**
     * 达人评论数
     */
    private String comment_count;
    /**
     * 阅读过的商品数量
     */
    private String view_goods_count;
    /**
     * 浏览过的商圈数量
     */
    private String visit_market_count;
    /**
     * 注册时间
     */
    private String reg_time;
    /**
     * 达人签名
     */
    private String user_sign;
    /**
     * 评论来源
     */
    private String comt_from;
    /**
     * 用户等级
     */
    private int member_level;

    public String getCommentCount() {
        return comment_count;
    }

    public String getComtFrom() {
        return comt_from;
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
        // Type code 0 marks expert items; the district, provider and shop items use 3, 1 and 2.
        return 0;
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

    /**
     * 获取会员等级图标
     *
     * @return
     */
    public int getMemberImageLevel() {
        // Hands the level-to-icon mapping to AppConfig.getSizeLevel and returns its result
        // unchanged. getMemberLevel() still gives the raw level.
        return AppConfig.getSizeLevel(member_level);
    }

    public int getMemberLevel() {
        return member_level;
    }

    public String getName() {
        return name;
    }

    public String getRegTime() {
        return reg_time;
    }

    public String getUserSign() {
        return user_sign;
    }

    public String getViewGoodsCount() {
        return view_goods_count;
    }

    public String getVisitMarketCount() {
        return visit_market_count;
    }

    @Override
    public void setIsFollowed(boolean isFollowed) {
        // Stores 1 or 0, so getFollow() and getIsFollowed() stay consistent after a local follow
        // toggle.
        follow = isFollowed ? 1 : 0;
    }

}
