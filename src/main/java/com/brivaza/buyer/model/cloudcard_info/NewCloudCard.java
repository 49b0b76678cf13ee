/*
 * Holds a seller's card settings as strings: cloud id, conversion, seller id and status, plus a
 * list of card levels. The getters and setters read and write the fields directly, with no
 * parsing. It implements Serializable and fixes its version number explicitly.
 */
package com.brivaza.buyer.model.cloudcard_info;

import java.io.Serializable;
import java.util.List;

/**
 * 平台版本云卡商品详情的封装类
 */

public class NewCloudCard implements Serializable {

    /**
     * cloudCards : [{"name":"钻石卡","level":"50","is_free_shipping":"1","cce_id":"10","upgrade_money":"200"},{"name":"金卡","level":"10","is_free_shipping":"0","cce_id":"10","upgrade_money":"不可升级"}]
     * cloudId : 29
     * conversion : 0.01
     * sellerId : 73
     * status : 1  //是否开启云卡
     */


    private String cloudId;
    /**
     * conversion is kept as text, so any arithmetic on it needs parsing by the caller.
     */
    private String conversion;
    private String sellerId;
    private String status;
    /**
     * Reuses CloudSet's level type, so that type's defaults of empty strings and "0" apply to each
     * level in this list as well.
     */
    private List<CloudSet.CardExtendsEntity> cloudCards;

    public void setCloudCards(List<CloudSet.CardExtendsEntity> cloudCards) {
        this.cloudCards = cloudCards;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CloudSet.CardExtendsEntity> getCloudCards() {
        return cloudCards;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getConversion() {
        return conversion;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Fixed serialization version. Changing it makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1;
}
