package com.brivaza.buyer.model.market;

/**
 * 商品详情-服务质量类
 *
 *
 */

public class GoodsDetail$ServiceQuality {

    /**
     * 仲裁次数
     */
    private int arbitrationNum;

    /**
     * 退款次数
     */
    private int refundmentNum;


    /**
     * 五大违规行为点
     */
    private int violateRules;

    final GoodsDetail goodsDetail;

    /**
     * The counts default to 0 when absent. The owning GoodsDetail is fixed at construction.
     */
    public GoodsDetail$ServiceQuality(GoodsDetail goodsDetail) {
        super();
        this.goodsDetail = goodsDetail;
    }

    public int getArbitrationNum() {
        return arbitrationNum;
    }

    public int getRefundmentNum() {
        return refundmentNum;
    }

    public int getViolateRules() {
        return violateRules;
    }

}
