package com.brivaza.buyer.model.cloudstore.customer_manager.storemanage.main;

import java.io.Serializable;
import java.util.List;

/**
 * 云店首页的数据
 */
public class CloudMainPageJson implements Serializable {
    /**
     * Kept at 1L so stored instances stay readable after compatible field changes; change it when
     * a change breaks that compatibility.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 店铺id
     */
    private String store_id = "";
    /**
     * 店铺名称
     */
    private String store_name = "";
    /**
     * 联系电话
     */
    private String tel = "";
    /**
     * 地区id
     */
    private String region_id = "";
    /**
     * 地区名称
     */
    private String region_name = "";
    /**
     * 详细地址
     */
    private String detailed_address = "";
    /**
     * 经纬度
     */
    private String longitude = "";
    /**
     * Latitude and longitude are plain strings with an empty default; nothing here parses or
     * range-checks them.
     */
    private String latitude = "";
    /**
     * 邀请码
     */
    private String invitation_code = "";
    /**
     * 申请主机
     */
    private String host = "";
    /**
     * 店铺图片
     */
    private String store_photo_url;
    /**
     * 1、支持自提 0，不支持自提
     */
    private String is_take_their = "";
    /**
     * 店标 url
     */
    private String store_photo = "";
    /**
     * 运费问题
     */
    private String shipping = "";
    /**
     * 5:暂停，4：开启
     */
    private String state = "";
    /**
     * 是否可以申请店内体验 0 否 1是
     */
    private String is_store_try = "";
    /**
     * 是否可以申请店后支付 0 否 1是
     */
    private String is_nuskin = "";
    /**
     * 是否支持快捷支付：1.是 0.否
     */
    private String is_quick_payment = "";
    /**
     * 是否包邮 0 包邮 ，1 否
     */
    private String if_free_shipping = "";
    /**
     * 手机 url地址
     */
    private CloudMainStoreUrl store_url;
    /**
     * 卡卷
     */
    private List<CloudCar> cloud_card;
    /**
     * Share texts per platform. Like store_url and cloud_card it has no default, so its getter
     * returns null until set.
     */
    private CloudShare share_title;

    /**
     * @return the cloud_card
     */
    public List<CloudCar> getCloud_card() {
        // Returns the stored list itself, not a copy, so changes the caller makes alter this
        // object. Null until set.
        return cloud_card;
    }

    /**
     * @return the detailed_address
     */
    public String getDetailed_address() {
        return detailed_address;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @return the if_free_shipping
     */
    public String getIf_free_shipping() {
        return if_free_shipping;
    }

    /**
     * @return the invitation_code
     */
    public String getInvitation_code() {
        return invitation_code;
    }

    /**
     * @return the is_nuskin
     */
    public String getIs_nuskin() {
        // Raw value from the data; use iS_nuskin() for the 1/0 check instead of comparing strings
        // again.
        return is_nuskin;
    }

    /**
     * @return the is_quick_payment
     */
    public String getIs_quick_payment() {
        return is_quick_payment;
    }

    /**
     * @return the is_store_try
     */
    public String getIs_store_try() {
        return is_store_try;
    }

    /**
     * @return the latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * @return the region_id
     */
    public String getRegion_id() {
        return region_id;
    }

    /**
     * @return the region_name
     */
    public String getRegion_name() {
        return region_name;
    }

    /**
     * @return the share_title
     */
    public CloudShare getShare_title() {
        return share_title;
    }

    /**
     * @return the shipping
     */
    public String getShipping() {
        return shipping;
    }

    /**
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * @return the store_id
     */
    public String getStore_id() {
        return store_id;
    }

    /**
     * @return the store_name
     */
    public String getStore_name() {
        return store_name;
    }

    /**
     * @return the store_photo
     */
    public String getStore_photo() {
        return store_photo;
    }

    /**
     * @return the store_photo_url
     */
    public String getStore_photo_url() {
        // Unlike the other string fields, store_photo_url starts null rather than empty, so check
        // for null before use.
        return store_photo_url;
    }

    /**
     * @return the store_url
     */
    public CloudMainStoreUrl getStore_url() {
        return store_url;
    }

    /**
     * @return the tel
     */
    public String getTel() {
        return tel;
    }

    /**
     * @return the is_nuskin
     */
    public boolean iS_nuskin() {
        // True only for exactly "1"; "0", the empty default, null or any other value give false.
        if("1".equals(is_nuskin)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the is_quick_payment
     */
    public boolean iS_quick_payment() {
        // Same rule as iS_nuskin: only "1" means quick payment is supported.
        if("1".equals(is_quick_payment)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * @return the is_store_try
     */
    public boolean iS_store_try() {
        // Only "1" means the in-store trial can be requested.
        if("1".equals(is_store_try)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for "4", which the state field marks as open. "5" (paused), the empty default and
     * unknown codes all read as not open.
     */
    public boolean isState() {
        if("4".equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the if_free_shipping
     */
    public boolean is_free_shipping() {
        // The flag is inverted: "0" means free shipping, so this returns true for "0". "1", empty
        // and null mean shipping is not free.
        if("0".equals(if_free_shipping)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the is_take_their
     */
    public boolean is_take_their() {
        // Only "1" means self pickup is supported; the empty default reads as not supported.
        if("1".equals(is_take_their)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param cloud_card the cloud_card to set
     */
    public void setCloud_card(List<CloudCar> cloud_card) {
        // The list is serialized with this object, so the list passed in and its elements must be
        // serializable, or writing the object throws NotSerializableException.
        this.cloud_card = cloud_card;
    }

    /**
     * @param detailed_address the detailed_address to set
     */
    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @param if_free_shipping the if_free_shipping to set
     */
    public void setIf_free_shipping(String if_free_shipping) {
        this.if_free_shipping = if_free_shipping;
    }

    /**
     * @param invitation_code the invitation_code to set
     */
    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    /**
     * @param is_nuskin the is_nuskin to set
     */
    public void setIs_nuskin(String is_nuskin) {
        this.is_nuskin = is_nuskin;
    }

    /**
     * @param is_quick_payment the is_quick_payment to set
     */
    public void setIs_quick_payment(String is_quick_payment) {
        this.is_quick_payment = is_quick_payment;
    }

    /**
     * @param is_store_try the is_store_try to set
     */
    public void setIs_store_try(String is_store_try) {
        this.is_store_try = is_store_try;
    }

    /**
     * @param is_take_their the is_take_their to set
     */
    public void setIs_take_their(String is_take_their) {
        this.is_take_their = is_take_their;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * @param region_id the region_id to set
     */
    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    /**
     * @param region_name the region_name to set
     */
    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * @param share_title the share_title to set
     */
    public void setShare_title(CloudShare share_title) {
        this.share_title = share_title;
    }

    /**
     * @param shipping the shipping to set
     */
    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    /**
     * @param state the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @param store_id the store_id to set
     */
    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * @param store_name the store_name to set
     */
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * @param store_photo the store_photo to set
     */
    public void setStore_photo(String store_photo) {
        this.store_photo = store_photo;
    }

    /**
     * @param store_photo_url the store_photo_url to set
     */
    public void setStore_photo_url(String store_photo_url) {
        this.store_photo_url = store_photo_url;
    }

    /**
     * @param store_url the store_url to set
     */
    public void setStore_url(CloudMainStoreUrl store_url) {
        this.store_url = store_url;
    }

    /**
     * @param tel the tel to set
     */
    public void setTel(String tel) {
        this.tel = tel;
    }


    /**
     * <p>
     * Title:CloudShare
     * </p>
     * <p>
     * Description: / 分享
     * </p>
     */
    public static class CloudShare implements Serializable {
        /**
         * Must stay Serializable because CloudMainPageJson holds it as a field, and serializing
         * the page would fail otherwise. All fields start null.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 微信
         */
        private String weixin;
        /**
         * 微信朋友圈
         */
        private String friendCircle;
        /**
         * 腾讯QQ空间
         */
        private String qqSpace;
        /**
         * QQ好友
         */
        private String qq;
        /**
         * 腾讯微博
         */
        private String micBlog;

        /**
         * @return the friendCircle
         */
        public String getFriendCircle() {
            return friendCircle;
        }

        /**
         * @return the micBlog
         */
        public String getMicBlog() {
            return micBlog;
        }

        /**
         * @return the qq
         */
        public String getQq() {
            return qq;
        }

        /**
         * @return the qqSpace
         */
        public String getQqSpace() {
            return qqSpace;
        }

        /**
         * @return the weixin
         */
        public String getWeixin() {
            return weixin;
        }

        /**
         * @param friendCircle the friendCircle to set
         */
        public void setFriendCircle(String friendCircle) {
            this.friendCircle = friendCircle;
        }

        /**
         * @param micBlog the micBlog to set
         */
        public void setMicBlog(String micBlog) {
            this.micBlog = micBlog;
        }

        /**
         * @param qq the qq to set
         */
        public void setQq(String qq) {
            this.qq = qq;
        }

        /**
         * @param qqSpace the qqSpace to set
         */
        public void setQqSpace(String qqSpace) {
            this.qqSpace = qqSpace;
        }

        /**
         * @param weixin the weixin to set
         */
        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

    }

    /**
     * <p>
     * Title:CloudCar 卡卷
     * </p>
     */
    public static class CloudCar implements Serializable {
        /**
         * Serializable for the same reason as CloudShare. All four values are raw strings with no
         * parsing here.
         */
        private static final long serialVersionUID = 1L;
        /**
         * 卡卷id
         */
        private String cc_id;
        /**
         * 结束时间
         */
        private String created_time;
        /**
         * 返现比例
         */
        private String integral_ratio;
        /**
         * 1 可领取 2 已领取 3 无卡卷
         */
        private String status;

        /**
         * @return the cc_id
         */
        public String getCc_id() {
            return cc_id;
        }

        /**
         * @return the created_time
         */
        public String getCreated_time() {
            // Returned as the raw string; no date parsing is done here.
            return created_time;
        }

        /**
         * @return the integral_ratio
         */
        public String getIntegral_ratio() {
            return integral_ratio;
        }

        /**
         * @return the status
         */
        public String getStatus() {
            // Not mapped to a boolean; compare it as a string against the documented codes "1",
            // "2" and "3".
            return status;
        }

        /**
         * @param cc_id the cc_id to set
         */
        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        /**
         * @param created_time the created_time to set
         */
        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        /**
         * @param integral_ratio the integral_ratio to set
         */
        public void setIntegral_ratio(String integral_ratio) {
            this.integral_ratio = integral_ratio;
        }

        /**
         * @param status the status to set
         */
        public void setStatus(String status) {
            this.status = status;
        }

    }

    /**
     * <p>
     * Title:CloudMainStoreUrl
     * </p>
     * <p>
     * Description: / 手机 url地址
     * </p>
     */
    public static class CloudMainStoreUrl implements Serializable {
        /**
         * Serializable because CloudMainPageJson keeps it in store_url. All URLs start null.
         */
        private static final long serialVersionUID = 1L;
        /**
         * PC端url
         */
        private String cloud;
        /**
         * 手机URL
         */
        private String mobile;
        /**
         * mall and cloud_preview carry no description; like the other URLs they are plain strings,
         * null until set.
         */
        private String mall;
        private String cloud_preview;

        /**
         * @return the cloud
         */
        public String getCloud() {
            return cloud;
        }

        /**
         * @return the cloud_preview
         */
        public String getCloud_preview() {
            return cloud_preview;
        }

        /**
         * @return the mall
         */
        public String getMall() {
            return mall;
        }

        /**
         * @return the mobile
         */
        public String getMobile() {
            return mobile;
        }

        /**
         * @param cloud the cloud to set
         */
        public void setCloud(String cloud) {
            this.cloud = cloud;
        }

        /**
         * @param cloud_preview the cloud_preview to set
         */
        public void setCloud_preview(String cloud_preview) {
            this.cloud_preview = cloud_preview;
        }

        /**
         * @param mall the mall to set
         */
        public void setMall(String mall) {
            this.mall = mall;
        }

        /**
         * @param mobile the mobile to set
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

    }
}
