/*
 * Holds one customer's detail record as strings and implements Serializable. Gson fills most
 * fields from keys that match their own snake_case names. regType and userId are instead mapped
 * from the keys reg_type and user_id. Their getters and setters keep the snake_case style, so
 * callers see the same naming for every field.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 客户的详细信息
 */
public class CustomerDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Counts and totals such as order_nums and subtotal are kept as the raw strings received, not
     * parsed into numbers.
     */
    private String c_id, portrait, region_name, order_nums,
            address, customer_name, nickname, phone_mob, subtotal;
    /**
     * Gson reads and writes this field under the key reg_type, which matches the name of its
     * getter and setter.
     */
    @SerializedName("reg_type")
    private String regType;
    /**
     * Mapped to the key user_id, so renaming the Java field does not change the serialized name.
     */
    @SerializedName("user_id")
    private String userId;

    public String getAddress() {
        return address;
    }

    public String getC_id() {
        return c_id;
    }

    public String getCustomer_name() {
        return customer_name;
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
        return regType;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getUser_id() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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
        this.regType = reg_type;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setUser_id(String user_id) {
        this.userId = user_id;
    }
}
