/*
 * Holds a store's settings for reading and sending. The outer object carries a store id, an
 * operation type string and a nested detail object, and the detail object keeps every field as a
 * String. Flag fields are stored as raw text and read through boolean helpers that compare against
 * one fixed code, so null or any unexpected text reads as false. Free shipping is the one inverted
 * flag: there "0" means true.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.set;

import java.io.Serializable;

/**
 * 云店设置
 */
public class CloudStoreSetUp implements Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * data 返回数据
     */
    private CloudStoreSetDetail data;
    /**
     * store_id 入驻店铺ID
     */
    private String storeId;
    /**
     * 操作类型
     */
    private String type;
    
    public CloudStoreSetDetail getData() {
        return data;
    }
    public String getStoreId() {
        return storeId;
    }
    public String getType() {
        return type;
    }
    public void setData(CloudStoreSetDetail data) {
        this.data = data;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested class, so a detail instance holds no reference to an enclosing CloudStoreSetUp
     * and can be created and serialized on its own.
     */
    public static class CloudStoreSetDetail implements Serializable {
        
        private static final long serialVersionUID = 1L;

        /**
         * detailed_address 详细地址 
         */
        private String detailed_address;
        /**
         * invitation_code 邀请码
         */
        private String invitation_code;
        /*是否支持包邮（"0"表示包邮，"1"表示不包邮）*/
        private String if_free_shipping;
        
        /**
         * is_nuskin
         * 1 是
         * 0 否
         */
        private String is_nuskin;
        /**
         * is_quick_payment 快速支付
         * 1 是
         * 0 否
         */
        private String is_quick_payment;
        /**
         * is_store_try 这个店的货我想 试穿
         * 1 是
         * 0 否
         */
        private String is_store_try;
        /**
         * is_take_their 是否支持到店自提
         */
        private String is_take_their;
        /**
         * latitude 纬度
         */
        private String latitude;
        /**
         * longitude 经度
         */
        private String longitude;
        /**
         * region_id 地区id
         */
        private String region_id;
        /**
         * shipping 快递费用
         */
        private String shipping;
        /**
         * state 状态
         */
        private String state;
        /**
         * store_name 铺名字
         */
        private String store_name;
        /**
         * store_photo 铺照片
         */
        private String store_photo;
        /**
         * tel 联系电话
         */
        private String tel;
        
        public String getDetailed_address() {
            return detailed_address;
        }
        public String getInvitation_code() {
            return invitation_code;
        }
        /**
         * Unlike is_nuskin, is_quick_payment and is_store_try, this flag is returned as raw text
         * with no boolean helper, so callers must compare the value themselves.
         */
        public String getIs_take_their() {
            return is_take_their;
        }
        /**
         * Coordinates stay as text; any caller that needs numbers must parse them and handle empty
         * or malformed values.
         */
        public String getLatitude() {
            return latitude;
        }
        public String getLongitude() {
            return longitude;
        }
        public String getRegion_id() {
            return region_id;
        }
        /**
         * The shipping fee is also text, so it is neither parsed nor validated here.
         */
        public String getShipping() {
            return shipping;
        }
        public String getState() {
            return state;
        }
        public String getStore_name() {
            return store_name;
        }
        public String getStore_photo() {
            return store_photo;
        }
        public String getTel() {
            return tel;
        }
        
        /**
         * True only for exactly "1". For example "1" gives true, while "0", null, " 1" and "true"
         * all give false.
         */
        public boolean iS_nuskin() {
            return "1".equals(is_nuskin);
        }
        
        /**
         * Same exact-"1" rule as iS_nuskin, so a missing value means quick payment is off.
         */
        public boolean iS_quick_payment() {
            return "1".equals(is_quick_payment);
        }
        
        /**
         * Same exact-"1" rule, so a missing or unexpected value reads as false.
         */
        public boolean iS_store_try() {
            return "1".equals(is_store_try);
        }
        
        public void setDetailed_address(String detailed_address) {
            this.detailed_address = detailed_address;
        }
        /**
         * if_free_shipping has a setter but no raw getter; it is read only through
         * If_free_shipping, whose meaning is inverted.
         */
        public void setIf_free_shipping(String if_free_shipping) {
            this.if_free_shipping = if_free_shipping;
        }
        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }
        /**
         * The three yes/no fields set here have no raw getters and are read back through their iS_
         * helpers.
         */
        public void setIs_nuskin(String is_nuskin) {
            this.is_nuskin = is_nuskin;
        }
        public void setIs_quick_payment(String is_quick_payment) {
            this.is_quick_payment = is_quick_payment;
        }
        public void setIs_store_try(String is_store_try) {
            this.is_store_try = is_store_try;
        }
        public void setIs_take_their(String is_take_their) {
            this.is_take_their = is_take_their;
        }
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }
        public void setShipping(String shipping) {
            this.shipping = shipping;
        }
        public void setState(String state) {
            this.state = state;
        }
        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
        public void setStore_photo(String store_photo) {
            this.store_photo = store_photo;
        }
        public void setTel(String tel) {
            this.tel = tel;
        }
        /**
         * 是否包邮，否则不包邮
         */
        public boolean If_free_shipping(){
            // Inverted compared with the other flags: "0" gives true (free shipping), "1" gives
            // false, and null or any other text also gives false, so a missing value reads as not
            // free.
            return "0".equals(if_free_shipping);
        }

    }
}
