/*
 * Holds one share text per channel as plain strings, with getters and setters and no logic. If the
 * bean is mapped to or from JSON by field name, snake_case names such as qq_zone serve as the
 * keys.
 */
package com.brivaza.buyer.model.goods;

import java.io.Serializable;

/**
 * 商品推荐内容bean
 *
 */
public class ShareGoodsBean implements Serializable {
    /**
     * All five fields start null, and nothing here supplies a default.
     */
    private String pengyouquan;
    private String qq;
    private String qq_zone;
    private String wechat;
    private String weibo;

    public String getPengyouquan() {
        return pengyouquan;
    }

    public String getQq() {
        return qq;
    }

    public String getQq_zone() {
        return qq_zone;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setPengyouquan(String pengyouquan) {
        this.pengyouquan = pengyouquan;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQq_zone(String qq_zone) {
        this.qq_zone = qq_zone;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

}
