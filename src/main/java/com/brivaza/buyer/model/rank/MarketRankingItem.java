/*
 * Deprecated entry in a business district ranking that plugs into the shared follow handling of
 * Followable. The server's 0/1 follow field backs both getIsFollowed() and setIsFollowed().
 * getFollowItemId() reuses the district id, and getFollowType() returns 3 to tag this kind of
 * item. Counts, distance and price are kept as unparsed strings.
 */
package com.brivaza.buyer.model.rank;

import com.brivaza.buyer.model.Followable;

@Deprecated
public class MarketRankingItem extends Followable {

    /**
     * 关注标识<br/>
     * 0未关注<br/>
     * 1已关注
     */
    private int follow;
    /**
     * 商圈编号
     */
    private int id;
    /**
     * 商圈名称
     */
    private String name;
    /**
     * 商圈类型
     */
    private String category_cate;
    /**
     * 商圈地址缩略图
     */
    private String image;
    /**
     * 浏览次数
     */
    private String visiting;
    /**
     * 印象次数
     */
    private String impression_count;
    /**
     * 印象人数
     */
    private String im_people_count;
    /**
     * 新品数
     */
    private String new_goods_count;
    /**
     * 距离
     */
    private String distance;
    /**
     * 价格
     */
    private String price;

    public String getCategory_cate() {
        return category_cate;
    }

    public String getDistance() {
        return distance;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * The district id doubles as the id of the thing being followed.
     */
    @Override
    public int getFollowItemId() {
        return id;
    }

    /**
     * Fixed code 3 marks district items. The sibling ranking items return 0, 1 and 2.
     */
    @Override
    public int getFollowType() {
        return 3;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns im_people_count, even though the getter's name differs from the field's.
     */
    public String getImpressing_people_count() {
        return im_people_count;
    }

    public String getImpression_count() {
        return impression_count;
    }

    /**
     * Only 1 counts as followed; 0 or any other value means not followed.
     */
    @Override
    public boolean getIsFollowed() {
        return follow == 1;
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

    public String getVisiting() {
        return visiting;
    }

    /**
     * Maps true/false back to 1/0, so the stored flag keeps the server's encoding and getFollow()
     * matches.
     */
    @Override
    public void setIsFollowed(boolean isFollowed) {
        follow = isFollowed ? 1 : 0;
    }

}
