package com.brivaza.buyer.model.market;

/**
 * 商品详情-商家特殊服务
 */
public class GoodsDetail$SpecialBusiness {
    /**
     * 是否有诚信保证
     */
    private String integrityProtection;
    /**
     * 是否及时发货
     */
    private String opportuneSend;
    /**
     * 是否真实拍摄
     */
    private String realShot;

    /**
     * Held as a string like the other service flags, so compare it as text, not as a number or
     * boolean.
     */
    private String returnGoodsStatus;

    final GoodsDetail goodsDetail;

    public GoodsDetail$SpecialBusiness(GoodsDetail goodsDetail) {
        super();
        this.goodsDetail = goodsDetail;
    }

    public String getIntegrityProtection() {
        return integrityProtection;
    }

    public String getOpportuneSend() {
        return opportuneSend;
    }

    public String getRealShot() {
        return realShot;
    }

    public String getReturnGoodsStatus() {
        return returnGoodsStatus;
    }

}
