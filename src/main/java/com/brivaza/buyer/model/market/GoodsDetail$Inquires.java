package com.brivaza.buyer.model.market;

/**
 * 商品详情-咨询 类
 *
 *
 */

public class GoodsDetail$Inquires {

    /**
     * 公告
     */
    private String announcement;
    /**
     * 总共咨询人数
     */
    private int sum;

    /**
     * 咨询标识
     */
    private int tid;
    final GoodsDetail goodsDetail;

    /**
     * Each instance is tied to the GoodsDetail passed in. The reference is final and cannot
     * change.
     */
    public GoodsDetail$Inquires(GoodsDetail goodsDetail) {
        super();
        this.goodsDetail = goodsDetail;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public int getSum() {
        return sum;
    }

    public int getTid() {
        return tid;
    }

}
