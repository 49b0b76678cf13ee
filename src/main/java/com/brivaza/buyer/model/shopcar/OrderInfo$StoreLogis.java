package com.brivaza.buyer.model.shopcar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺物流详细信息
 */
public final class OrderInfo$StoreLogis implements Serializable {

    /**
     * 默认首重
     */
    @SerializedName(value = "default_baseweight")
    private String defaultBaseweight;
    /**
     * 默认续重
     */
    @SerializedName(value = "default_overweight")
    private String defaultOverweight;
    /**
     * 物流方式
     */
    @SerializedName(value = "distribution_style")
    private String distributionStyle;
    /**
     * 指定地区
     */
    @SerializedName(value = "district")
    private ArrayList<OrderInfo$District> district;
    /**
     * Keys are "<distributionStyle>_<gb>_baseweight" and "_overweight". It must be set via
     * setWeight before a weight lookup with a non-null address.
     */
    private HashMap<String, String> hashWeight;
    /**
     * 是否到付
     */
    @SerializedName(value = "is_freight_collect")
    private String isFreightCollect;
    public boolean isSelect = false;

    /**
     * 首重
     * 
     * @param argSttId
     *            地址
     * @return
     */
    public final String getDefaultWeight(final Address argSttId) {
        // Region ids longer than four digits are cut to four, and the four listed prefixes are cut
        // to two. Example: 110105 becomes "11", and 440305 becomes "4403".
        if (argSttId != null) {
            String gb = String.valueOf(argSttId.getRegionId());
            if (gb.length() > 4) {
                gb = gb.substring(0, 4);
                String cut = gb.substring(0, 2);
                // 直辖市
                if (cut.equals("11") || cut.equals("12") || cut.equals("31") || cut.equals("50")) {
                    gb = cut;
                }
            }
            String baseWeight = distributionStyle + "_" + gb + "_baseweight";
            String overWeight = distributionStyle + "_" + gb + "_overweight";

            String baseUse = hashWeight.get(baseWeight);
            String overUse = hashWeight.get(overWeight);
            // Defaults are overwritten only when both rates are found. The overwrite persists, so
            // a later address without rates keeps the earlier address's rates.
            if (baseUse != null && overUse != null) {
                defaultBaseweight = baseUse;
                defaultOverweight = overUse;
            }
        }
        String deWeight = "首重￥" + defaultBaseweight + "/kg, 续重￥" + defaultOverweight + "/kg";
        return deWeight;
    }

    /**
     * 运费
     * 
     * @param argSttId
     *            地址
     * @param argWeight
     *            重量
     * @return
     */
    public final double getDefaultWeight2(final Address argSttId, final Double argWeight) {
        // The lookup repeats getDefaultWeight and must stay identical, or the shown rates and the
        // charged freight diverge.
        if (argSttId != null) {
            String gb = String.valueOf(argSttId.getRegionId());
            if (gb.length() > 4) {
                gb = gb.substring(0, 4);
                String cut = gb.substring(0, 2);
                // 直辖市
                if ("11".equals(cut) || "12".equals(cut) || "31".equals(cut) || "50".equals(cut)) {
                    gb = cut;
                }
            }

            String baseWeight = distributionStyle + "_" + gb + "_baseweight";
            String overWeight = distributionStyle + "_" + gb + "_overweight";

            String baseUse = hashWeight.get(baseWeight);
            String overUse = hashWeight.get(overWeight);
            if (baseUse != null && overUse != null) {
                defaultBaseweight = baseUse;
                defaultOverweight = overUse;
            }
        }
        // 运费
        double deWeight;
        // Up to 1 kg charges the base rate only. The excess is charged proportionally: base 8,
        // over 5 and weight 2.5 give 8 + 5 × 1.5 = 15.5. A null weight throws on unboxing, and the
        // rate strings must be numeric.
        if (argWeight > 1) {
            deWeight = Double.parseDouble(defaultBaseweight)
                    + Double.parseDouble(defaultOverweight)
                    * (argWeight - 1);
        }
        else {
            deWeight = Double.parseDouble(defaultBaseweight);
        }
        return deWeight;
    }

    public final ArrayList<OrderInfo$District> getDistrict() {
        return district;
    }

    public final String getExpress() {
        return distributionStyle;
    }

    /**
     * 是否到付
     * 
     * @return
     */
    public final String getIsFreightCollect() {
        return isFreightCollect;
    }

    /**
     * 快递名称
     * 
     * @return
     */
    public final String getName() {
        // Any style other than "1", "2" or "3" gives an empty name.
        String name = "";
        if ("1".equals(distributionStyle)) {
            name = "货运";
        }
        else if ("2".equals(distributionStyle)) {
            name = "快递";
        }
        else if ("3".equals(distributionStyle)) {
            name = "EMS";
        }
        return name;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    /**
     * 快递方式
     * 
     * @param distributionStyle
     */
    public final void setExpress(String distributionStyle) {
        this.distributionStyle = distributionStyle;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * 运费
     * 
     * @param argWeightHash
     */
    public final void setWeight(HashMap<String, String> argWeightHash) {
        hashWeight = argWeightHash;
    }
}
