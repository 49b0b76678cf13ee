package com.brivaza.buyer.model.shopcar;

import java.io.Serializable;

/**
 * 物流地址信息
 */
public final class OrderInfo$Logistics implements Serializable {

    /**
     * 首重
     */
    private double baseweight;
    /**
     * 物流地址ID
     */
    private int gbCode;
    /**
     * 续重
     */
    private double overweight;
    /**
     * 地区ID
     */
    private int regionId;

    /**
     * Expects "regionId_gbCode_key:value". Example: "110000_11_baseweight:8" sets regionId 110000,
     * gbCode 11 and baseweight 8. Only the named weight is set and the other stays 0. Fewer than
     * three parts throws.
     */
    public OrderInfo$Logistics(String argStr) {
        String[] split = argStr.split("_");
        regionId = Integer.parseInt(split[0]);
        gbCode = Integer.parseInt(split[1]);
        String string = split[2];
        int indexOf = string.indexOf(":");
        if (string.startsWith("baseweight")) {
            baseweight = Double.parseDouble(string.substring(indexOf + 1));
        }
        if (string.startsWith("overweight")) {
            overweight = Double.parseDouble(string.substring(indexOf + 1));
        }
    }

    public final double getBaseweight() {
        return baseweight;
    }

    public final int getGbCode() {
        return gbCode;
    }

    public final double getOverweight() {
        return overweight;
    }

    public final int getRegionId() {
        return regionId;
    }
}
