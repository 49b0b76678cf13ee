package com.brivaza.buyer.model.shopcar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 地区
 */
public final class OrderInfo$District implements Serializable {

    /**
     * 首重
     */
    @SerializedName(value = "region_baseweight")
    private String regionBaseweight;
    /**
     * 续重
     */
    @SerializedName(value = "region_overweight")
    private String regionOverweight;
    /**
     * 具体地区ID
     */
    @SerializedName(value = "regions")
    private String regions;

    /**
     * Splits the comma list into region ids. "110000,120000" gives two entries and "" gives one
     * empty entry. Trailing empty parts are dropped, and regions must be non-null.
     */
    public final ArrayList<String> getRegionArr() {
        ArrayList<String> listTemp = new ArrayList<String>();
        String string = regions;
        String[] split = string.split(",");
        for (int i = 0; i < split.length; i++) {
            listTemp.add(split[i]);
        }
        return listTemp;
    }

    public final String getRegionBaseweight() {
        return regionBaseweight;
    }

    public final String getRegionOverweight() {
        return regionOverweight;
    }

    public final String getRegions() {
        return regions;
    }
}
