/*
 * Wraps a user id and an st_id into a nested param object that is sent when buying a service. Gson
 * writes the two values under the keys given by @SerializedName.
 */
package com.brivaza.buyer.model.cloudstore.mutishare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 购买服务时，请求的参数
 */
public class PayParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private Param param;

    public PayParams(Param param) {
        this.param = param;
    }

    public Param getParam() {
        return param;
    }

    public static class Param implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("uid")
        private String uid;
        @SerializedName("st_id")
        private String stId;

        /**
         * Param exposes no getters, so its values leave the object only through serialization,
         * under the keys uid and st_id.
         */
        public Param(String uid, String stId) {
            this.uid = uid;
            this.stId = stId;
        }
    }
}
