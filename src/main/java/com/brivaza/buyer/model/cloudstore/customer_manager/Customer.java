/*
 * Models one customer in a letter-sorted list. It extends LetterSortItem, hands the constructor's
 * option up to it, and supplies its sort key from the nickname. The other fields are plain strings
 * with getters and setters, plus a selection flag for list use. Because the sort key is read from
 * nickname at call time, renaming a customer through setNickname also changes the key it reports.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import com.brivaza.buyer.ui.adapter.LetterSortItem;

/**
 * 客户
 */
public class Customer extends LetterSortItem {

    private static final long serialVersionUID = 1L;

    /**
     * The nickname given here is what getSortKey reads until setNickname replaces it.
     */
    public Customer(String option, String nickname) {
        super(option);
        this.nickname = nickname;
    }

    private String address;
    private String card_name;
    private String c_id;
    private String cce_id;
    private String ccg_id;
    private String nickname, region_name;
    private String from;
    private String portrait;
    private String reg_type;
    private String resource;
    private String user_id;

    // 是否被选中
    private boolean selected = false;

    /**
     * Starts false for every new customer, and only setSelected changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public String getAddress() {
        return address;
    }

    public String getC_id() {
        return c_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCce_id() {
        return cce_id;
    }

    public String getCcg_id() {
        return ccg_id;
    }

    public String getFrom() {
        return from;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getReg_type() {
        return reg_type;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getResource() {
        return resource;
    }

    /**
     * Passes the current nickname to the inherited getKey on each call rather than caching a
     * result. A later setNickname therefore changes the key the next time it is asked for.
     */
    @Override
    public String getSortKey() {
        return getKey(nickname);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCce_id(String cce_id) {
        this.cce_id = cce_id;
    }

    public void setCcg_id(String ccg_id) {
        this.ccg_id = ccg_id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Replaces the nickname the constructor set, and with it the value getSortKey derives its key
     * from.
     */
    public void setNickname(String nickName) {
        this.nickname = nickName;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setReg_type(String reg_type) {
        this.reg_type = reg_type;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
