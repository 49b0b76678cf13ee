/*
 * A delivery address that is Serializable and maps its fields to differently named JSON keys
 * through Gson's SerializedName. Getters return raw values, while isDefault turns the integer flag
 * into a boolean; isSelect is a selection flag set through setSelect.
 */
package com.brivaza.buyer.model.shopcar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收货地址
 * 
 */
public class Address implements Serializable {
    /**
     * A fixed version id keeps earlier serialized forms loadable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /** 详细地址 */
    @SerializedName("address")
    private String address;

    /** 地址id */
    @SerializedName("addr_id")
    private String addressId;

    /** 是否是默认地址 */
    @SerializedName("default")
    private int isDefault;

    /** 收货人姓名 */
    @SerializedName("consignee")
    private String name;

    /** 收货人手机 */
    @SerializedName("phone_mob")
    private String phone;

    /** 地区id */
    @SerializedName("region_id")
    private int regionId;

    /** 地区名称 */
    @SerializedName("region_name")
    private String regionName;

    /** 收货人电话 */
    @SerializedName("phone_tel")
    private String tel;

    /** 用户id */
    @SerializedName("user_id")
    private String userId;

    /** 邮政编码 */
    @SerializedName("zipcode")
    private String zipcode;

    /**
     * Has no SerializedName, so Gson would use the field name isSelect; it is not transient, so
     * Java serialization keeps it too.
     */
    private boolean isSelect;

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    /**
     * Raw flag; isDefault is the boolean view of the same field.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTel() {
        return tel;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Held as text, so a code with leading zeros such as 012345 comes back whole.
     */
    public String getZipcode() {
        return zipcode;
    }

    /**
     * 是否是默认收货地址
     * 
     * @return true：默认；false：非默认
     */
    public boolean isDefault() {
        // Only exactly 1 counts as default; 0, 2 or any other value gives false.
        return isDefault == 1;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Accepts any int; only 1 later makes isDefault true.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * Changes only this object's selection flag; no other Address is cleared.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

}
