/*
 * Holds one customer record as a mutable, serializable bean whose fields are all Strings, read and
 * written only through plain getter and setter pairs. Setters store the given value as is, with no
 * parsing, trimming or null checks. Counts and amounts such as order_nums, subtotal or integral
 * therefore stay text, and any numeric conversion falls to the caller. Every field starts null
 * except level, which starts as "5" until setLevel replaces it.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.cloud_user;

import java.io.Serializable;

/**
 * <p>
 * Title:CloudUserDetails
 * </p>
 * <p>
 * Description: 新增云店客户详细信息
 * </p>
 */
public class CloudUserDetails implements Serializable {

    /**
     * Field names keep their underscores, so bean property names derived from getters such as
     * getUser_id come out as user_id rather than userId.
     */
    private String user_id, c_id, discount, nickname, portrait, phone_mob, order_nums, subtotal, reg_type;
    /**
     * Like the fields above, these have no initial value and read as null until their setter runs.
     */
    private String region_name, address, card_sn, cc_id, store_name, integral, cce_id, url, customer_name, card_name, resource;
    /**
     * Level is the only preset field: a fresh object returns "5" from getLevel, and setLevel(null)
     * leaves it null rather than restoring the default.
     */
    private String level = "5";

    public String getAddress() {
        return address;
    }


    public String getC_id() {
        return c_id;
    }


    public String getCard_name() {
        return card_name;
    }


    public String getCard_sn() {
        return card_sn;
    }


    public String getCc_id() {
        return cc_id;
    }


    public String getCce_id() {
        return cce_id;
    }


    public String getCustomer_name() {
        return customer_name;
    }


    public String getDiscount() {
        return discount;
    }


    public String getIntegral() {
        return integral;
    }


    /**
     * Returns the stored text unchanged; nothing here checks that it is numeric or within any
     * range.
     */
    public String getLevel() {
        return level;
    }


    public String getNickname() {
        return nickname;
    }


    public String getOrder_nums() {
        return order_nums;
    }


    public String getPhone_mob() {
        return phone_mob;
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


    public String getStore_name() {
        return store_name;
    }


    public String getSubtotal() {
        return subtotal;
    }


    public String getUrl() {
        return url;
    }


    public String getUser_id() {
        return user_id;
    }


    /**
     * Setters overwrite the field without validation, so null or an empty string is stored exactly
     * as passed.
     */
    public void setAddress(String address) {
        this.address = address;
    }


    public void setC_id(String c_id) {
        this.c_id = c_id;
    }


    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }


    public void setCard_sn(String card_sn) {
        this.card_sn = card_sn;
    }


    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }


    public void setCce_id(String cce_id) {
        this.cce_id = cce_id;
    }


    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }


    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public void setIntegral(String integral) {
        this.integral = integral;
    }


    public void setLevel(String level) {
        this.level = level;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setOrder_nums(String order_nums) {
        this.order_nums = order_nums;
    }


    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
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


    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }


    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Like every other setter, this touches only its own field and has no effect on the rest of
     * the record.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


}
