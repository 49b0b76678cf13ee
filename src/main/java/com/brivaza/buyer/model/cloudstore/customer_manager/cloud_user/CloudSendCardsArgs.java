package com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user;

import java.util.ArrayList;

/**
 * 请求参数
 *   参数    类型   字符集  说明
 *   sellerId    String  utf8  商家的用户id
 *   userIds    ArrayList<String>  utf8  需要发送云店会员卡的前台用户ID
 *   cloudId    String  utf8  卡券id
 *   extendsId    String  utf8  扩展Id
 */
public class CloudSendCardsArgs {
    private String sellerId;
    private ArrayList<String> userIds;
    private String cloudId;
    private String extendsId;

    public CloudSendCardsArgs(String sellerId, ArrayList<String> userIds, String cloudId, String extendsId) {
        this.sellerId = sellerId;
        // The list is stored as passed, not copied, so later changes the caller makes to it also
        // change this request.
        this.userIds = userIds;
        this.cloudId = cloudId;
        this.extendsId = extendsId;
    }

}
