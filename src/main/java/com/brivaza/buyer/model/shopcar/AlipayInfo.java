/*
 * Holds order details for an Alipay payment and, through toString, joins six of them into a string
 * of key="value" pairs.
 */
package com.brivaza.buyer.model.shopcar;

/**
 * 支付宝信息
 * 
 */
public class AlipayInfo {
    /** 回调地址 */
    private String notify_url;
    /** 目标订单号 */
    private String out_trade_no;
    /** 订单总金额 */
    private String total_fee;
    /** 目标商品名称 */
    private String subject;
    /** 目标商品描述 */
    private String body;
    private String it_b_pay;
    /** 订单支付完成是否使用了信用支付 */
    private int all_credit_pay;
    /** 订单状态码 0:生成失败；1:生成成功 */
    private String retcode;
    
    /**
     * all_credit_pay and retcode are not part of toString.
     */
    public int getAll_credit_pay() {
        return all_credit_pay;
    }
    
    public String getOutTradeNo() {
        return out_trade_no;
    }

    /**
     * 获取订单状态码
     * 
     * @return 0:生成失败；1:生成成功
     */
    public String getRetcode() {
        // Returned as text, so compare with "1" rather than an int.
        return retcode;
    }

    public void setAll_credit_pay(int creditPay) {
        this.all_credit_pay = creditPay;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    /**
     * Pairs follow a fixed order joined by &, each value quoted and not escaped; a null field
     * prints as "null", e.g. out_trade_no 42 gives &out_trade_no="42".
     */
    @Override  
    public String toString() {  
        StringBuilder sb = new StringBuilder();  
        sb.append("notify_url=\"").append(notify_url).append('\"');  
        sb.append("&out_trade_no=\"").append(out_trade_no).append('\"');  
        sb.append("&total_fee=\"").append(total_fee).append('\"');  
        sb.append("&subject=\"").append(subject).append('\"');  
        sb.append("&body=\"").append(body).append('\"');  
        sb.append("&it_b_pay=\"").append(it_b_pay).append('\"');  
        return sb.toString();  
    }  
    
}
