/*
 * Builds the request arguments for updating a customer: the customer ID, user_id and reg_type,
 * plus a nested field object with the new nickname, mobile, region name and address. Gson writes
 * user_id and reg_type under the keys userId and regType, while cId and field keep their own
 * names.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import com.google.gson.annotations.SerializedName;

/**
 * 更新客户信息的请求参数
 */
public class UpdateInfoArgs {
    // 客户ID,注册类型,用户ID
    private String cId;
    @SerializedName("userId")
    private String user_id;
    @SerializedName("regType")
    private String reg_type;
    // 更新后的客户信息字段
    private UpdateInfoArgsfield field;

    /**
     * Takes its arguments in the order cId, user_id, reg_type, field and stores each as given,
     * with no checks.
     */
    public UpdateInfoArgs(String cId, String user_id, String reg_type,
            UpdateInfoArgsfield field) {
        super();
        this.cId = cId;
        this.field = field;
        this.user_id = user_id;
        this.reg_type = reg_type;
    }

    /**
     * 客户信息项
     */
    public static class UpdateInfoArgsfield {
        // 用户昵称,电话,区域,地址
        private String nickname, mobile, region_name, address;

        /**
         * Stores nickname, mobile, region name and address in that order; a null argument stays
         * null in the object.
         */
        public UpdateInfoArgsfield(String nickname, String mobile,
                String region_name, String address) {
            super();
            this.nickname = nickname;
            this.mobile = mobile;
            this.region_name = region_name;
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

    }
}
