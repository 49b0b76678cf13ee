/*
 * Models one store's share of an order: Gson fills the raw fields from JSON, and the methods then
 * derive freight, coupon and total-money figures from them. handleRange copies the logistics list
 * into hashWeight, and goodsQuantity builds the spec-to-quantity map. configFreight and freight
 * read hashWeight, so handleRange has to run before either of them. currentFreight and totalMoney
 * combine amount, isFreeShipping, the free-post card and the chosen coupon into display strings,
 * and isUserDiscount decides whether any coupon counts.
 */
package com.brivaza.buyer.model.shopcar;

import com.brivaza.buyer.model.shopcar.OrderInfo.ActiveConfig;
import com.brivaza.buyer.model.shopcar.OrderInfo.Discount;
import com.brivaza.buyer.model.shopcar.OrderInfo.Freepostcard;
import com.brivaza.buyer.model.shopcar.OrderInfo.GoodsInfo;
import com.brivaza.buyer.model.shopcar.OrderInfo.StoreLogis;
import com.brivaza.lib.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Store implements Serializable {

    /**
     * Store，表示每个商铺
     */
    private static final long serialVersionUID = 2497839830536610988L;

    /**
     * 供应商id
     */
    @SerializedName("store_id")
    private String storeId;

    @SerializedName("store_name")
    private String storeName;

    /**
     * 是否混批
     */
    @SerializedName("is_mix")
    private String isMix;

    /**
     * 混批满足的数量
     */
    @SerializedName("mix_num")
    private String mixNum;

    /**
     * 混批满足的金额
     */
    @SerializedName("mix_money")
    private String mixMoney;

    @SerializedName("goods_quantity")
    private ArrayList<GoodsQuantity> goodsQuantities;

    /**
     * Maps spec id to quantity; goodsQuantity() fills it from goodsQuantities, and getNumber reads
     * it.
     */
    private HashMap<String, String> goodsQuantity;

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("amount")
    private String amount;

    @SerializedName("credit_value")
    private CreditValue creditValue;

    @SerializedName("weight")
    private String weight;

    /**
     * Each element is expected to hold one key/value pair; handleRange copies these pairs into
     * hashWeight.
     */
    @SerializedName("logistics")
    private ArrayList<HashMap<String, String>> logisticsStr;

    @SerializedName("is_free_shipping")
    private String isFreeShipping;

    /**
     * 满减
     */
    @SerializedName("active_config")
    private ActiveConfig activeConfig;

    /**
     * 买家留言
     */
    private String postscript;

    /**
     * 商铺下的商品
     */
    @SerializedName("goodsinfo")
    private ArrayList<GoodsInfo> goodsInfos;

    /**
     * 运费
     */
    @SerializedName("storelogis")
    private ArrayList<StoreLogis> storelogis;

    @SerializedName("shipping_id")
    private String shippingId;

    /**
     * 优惠券含免邮券
     */
    @SerializedName("coupon_info")
    private ArrayList<Discount> discounts;

    /**
     * 免邮券
     */
    private Freepostcard freepostcard;

    /**
     * Goods id to GoodsInfo, filled by getTotalNumber.
     */
    private HashMap<String, GoodsInfo> goodsInfoMap;

    /**
     * Keys take the form express_region_baseweight or express_region_overweight, and values are
     * numeric strings; freight and configFreight read it.
     */
    private HashMap<String, String> hashWeight;

    private double currentFreight;

    private double currentMoney;

    /**
     * express starts as "2", so freight uses the type-2 keys until configFreight or setExpress
     * changes it.
     */
    private String express = "2", is_baoxiao, expressName = "";

    /**
     * Region part of the fallback keys that freight uses when the address's own region has no
     * entry.
     */
    public static final String EXPRAGE_NAME = "0";

    /**
     * 优惠券
     */
    private Discount discount;

    private String store_address;

    /**
     * 当前使用的优惠券
     */
    private Object currentCoupen;

    /**
     * Gates both getDiscount and totalMoney; while it stays false, no coupon lowers the money,
     * even if one is stored.
     */
    private boolean isUserDiscount = false;

    private int isFirstLoad;

    public Store() {
        goodsInfoMap = new HashMap<String, GoodsInfo>();
        hashWeight = new HashMap<String, String>();
        goodsQuantity = new HashMap<String, String>();
    }

    public void configFreight(Address address) {
        if (storelogis == null || storelogis.size() == 0) {
            this.setExpress("0");
        } else if (storelogis != null && storelogis.size() > 0) {
            int size = storelogis.size();
            for (int i = 0; i < size; i++) {
                StoreLogis l = storelogis.get(i);
                // Each entry is handed this store's weight table before its price is computed.
                l.setWeight(getHashWeight());
                String str = l.getExpress();
                // express类型为 1或2或3
                if ("2".equals(str)) {
                    l.setExpress("2");
                    this.setExpressName("快递　￥" + String.format("%1$.2f", l.getDefaultWeight2(address, Double.valueOf(this.getWeight()))));
                    this.setExpress("2");
                    break;
                } else if ("1".equals(str)) {
                    l.setExpress("1");
                    this.setExpressName("货运　￥" + String.format("%1$.2f", l.getDefaultWeight2(address, Double.valueOf(this.getWeight()))));
                    this.setExpress("1");
                    break;
                } else if ("3".equals(str)) {
                    l.setExpress("3");
                    this.setExpressName("EMS　￥" + String.format("%1$.2f", l.getDefaultWeight2(address, Double.valueOf(this.getWeight()))));
                    this.setExpress("3");
                    break;
                }
            }
        }
    }

    /**
     * 获取当前运费
     * 
     * @param l 当前运费
     */
    public String currentFreight(Double l) {
        double c = 0;
        // A null or empty amount counts as 0 in the limit check below.
        if (amount != null && amount.length() != 0) {
            c = Double.parseDouble(amount);
        }
        if ("1".equals(isFreeShipping)) {
            l = 0.0;
        }

        if (!"1".equals(isFreeShipping) && freepostcard != null) {
            if (c >= freepostcard.getUseLimitMoneyFloat()) {
                double freeFloat = freepostcard.getFreeAmountFloat();
                double rlt = l - freeFloat;
                if (rlt > 0) {
                    return String.valueOf(rlt);
                } else {
                    return "0";
                }
            }
        } else if (!"1".equals(isFreeShipping) && freepostcard == null) {
            return String.valueOf(l);
        }

        return String.valueOf(l);
    }

    /**
     * Label text for the free-post card slot, or 不使用 when no card is set.
     */
    public String freepostcard() {
        if (getFreepostcard() == null) {
            return "不使用";
        } else {
            return getFreepostcard().getFreepostcardStr();
        }
    }

    /**
     * A null address gives 0. A region id longer than four digits is cut to four, and it is cut to
     * its first two digits when those are 11, 12, 31 or 50. Missing keys fall back to region "0",
     * and absent or empty values count as 0. weight is parsed as a whole number. Example: express
     * 2, region 110105 becomes "11", and with base 10, over 5 and weight 3 the result is 10 + 2 ×
     * 5 = 20.
     */
    public double freight(Address address) {
        double rlt = 0;
        if (address != null) {
            String regionId = String.valueOf(address.getRegionId());
            if (regionId.length() > 4) {
                regionId = regionId.substring(0, 4);
                String type = regionId.substring(0, 2);
                if (type.equals("11") || type.equals("12") || type.equals("31") || type.equals("50")) {
                    regionId = type;
                }
            }

            String baseRegionId = express + "_" + regionId + "_baseweight";
            String overRegionId = express + "_" + regionId + "_overweight";

            String baseweight = hashWeight.get(baseRegionId);
            String overWeight = hashWeight.get(overRegionId);
            // Both keys are looked up again under the fallback if either one is missing, so base
            // and over always come from the same region.
            if (baseweight == null || overWeight == null) {
            	baseRegionId = express + "_" + EXPRAGE_NAME + "_baseweight";
                overRegionId = express + "_" + EXPRAGE_NAME + "_overweight";
                baseweight = hashWeight.get(baseRegionId);
                overWeight = hashWeight.get(overRegionId);
            }
            if (baseweight == null || baseweight.length() == 0) {
                baseweight = "0";
            }
            if (overWeight == null || (overWeight.length() == 0)) {
                overWeight = "0";
            }

            int w = Integer.parseInt(weight);

            if (w > 1) {
                w = w - 1;
                rlt = w * Double.parseDouble(overWeight) + Double.parseDouble(baseweight);
            } else {
                rlt = Double.parseDouble(baseweight);
            }
        }
        return rlt;
    }

    public ActiveConfig getActiveConfig() {
        return activeConfig;
    }

    /**
     * An empty amount reads as "0".
     */
    public String getAmount() {
        if (amount.length() == 0) {
            return "0";
        }

        return amount;
    }

    public CreditValue getCreditValue() {
        return creditValue;
    }

    public Object getCurrentCoupen() {
        return currentCoupen;
    }

    public double getCurrentFreight() {
        return currentFreight;
    }

    public double getCurrentMoney() {
        return currentMoney;
    }

    /**
     * The first call caches the first entry of discounts. setDiscount changes currentCoupen, not
     * this field, and the result is null unless isUserDiscount is set.
     */
    public Discount getDiscount() {
        if (discount == null) {
            if (discounts == null || discounts.size() == 0) {
                return null;
            }
            discount = discounts.get(0);
        }

        if (!isUserDiscount) {
            return null;
        }

        return discount;
    }

    public String getDiscountStr() {
        if (getDiscount() == null) {
            return "不使用";
        } else {
            return getDiscount().getDiscountStr1();
        }
    }

    public ArrayList<Discount> getDiscounts() {
        return discounts;
    }

    public String getExpress() {
        return express;
    }

    public String getExpressName() {
        return expressName;
    }

    public Freepostcard getFreepostcard() {
        return freepostcard;
    }

    public HashMap<String, GoodsInfo> getGoodsInfoMap() {
        return goodsInfoMap;
    }

    public ArrayList<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public HashMap<String, String> getHashWeight() {
        return hashWeight;
    }

    public int getIsFirstLoad() {
        return isFirstLoad;
    }

    /**
     * Normalises the flag: null, empty or "0" gives "0", and any other value gives "1".
     */
    public String getIsFreeShipping() {
        if (isFreeShipping == null || isFreeShipping.equals("0") || isFreeShipping.length() == 0) {
            return "0";
        }
        return "1";
    }

    public String getIsMix() {
        return isMix;
    }

    public String getIs_baoxiao() {
        return is_baoxiao;
    }

    public String getMixMoney() {
        return mixMoney;
    }

    public String getMixNum() {
        return mixNum;
    }

    /**
     * Returns null for an unknown spec id or before goodsQuantity() has run.
     */
    public String getNumber(String key) {
        return goodsQuantity.get(key);
    }

    public String getPostScript() {
        return postscript;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getShippingId() {
        return shippingId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStore_address() {
        return store_address;
    }

    public ArrayList<StoreLogis> getStorelogis() {
        return storelogis;
    }

    /**
     * Fills goodsInfoMap as a side effect, keeping the first GoodsInfo for a repeated id. The
     * count in the text comes from quantity, not from the list size; quantity "5" gives 共5件商品.
     */
    public String getTotalNumber() {

        for (int i = 0; i < goodsInfos.size(); i++) {
            GoodsInfo mGoodsInfo = goodsInfos.get(i);
            if (!goodsInfoMap.containsKey(mGoodsInfo.getGoodsId())) {
                goodsInfoMap.put(mGoodsInfo.getGoodsId(), mGoodsInfo);
            }

        }

        return "共" + quantity + "件商品";

    }

    public String getWeight() {
        return weight;
    }

    /**
     * A repeated spec id keeps the quantity of its last entry, and a null list leaves the map
     * unchanged.
     */
    public void goodsQuantity() {
        if (goodsQuantities != null) {
            if (goodsQuantities.size() > 0) {
                for (int i = 0; i < goodsQuantities.size(); i++) {
                    goodsQuantity.put(goodsQuantities.get(i).getSpecId(), goodsQuantities.get(i).getQuantity());
                }
            }
        }

    }

    /**
     * Only the first key each map's iterator yields is copied, and a later key overwrites an
     * earlier one of the same name. logisticsStr must be non-null here.
     */
    public void handleRange() {

        ArrayList<HashMap<String, String>> mWeights = logisticsStr;

        for (int i = 0; i < mWeights.size(); i++) {
            HashMap<String, String> logis = mWeights.get(i);
            String key = logis.keySet().iterator().next();
            hashWeight.put(key, logis.get(key));
        }
    }

    public boolean isUserDiscount() {
        return isUserDiscount;
    }

    public void setCurrentCoupen(Object currentCoupen) {
        this.currentCoupen = currentCoupen;
    }

    public void setCurrentFreight(Double currentFreight) {
        this.currentFreight = currentFreight;
    }

    public void setCurrentMoney(double currentMoney) {
        this.currentMoney = currentMoney;
    }

    /**
     * Stores the chosen coupon, an ActiveConfig or a Discount as totalMoney expects, together with
     * the flag that makes it count.
     */
    public void setDiscount(Object newCoupen, boolean isUserDiscount) {
        setCurrentCoupen(newCoupen);
        this.isUserDiscount = isUserDiscount;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setFreepostcard(Freepostcard freepostcard) {
        this.freepostcard = freepostcard;
    }

    public void setIsFirstLoad(int isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    public void setIsUserDiscount(boolean isUserDiscount) {
        this.isUserDiscount = isUserDiscount;
    }

    public void setIs_baoxiao(String is_baoxiao) {
        this.is_baoxiao = is_baoxiao;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    /**
     * Wraps freight(address) after formatting it with StringUtils.formatDecimal2.
     */
    public String totalFreight(Address address) {
        return "(运费:" + StringUtils.formatDecimal2(String.valueOf(freight(address))) + ")";
    }

    /**
     * amount must be numeric, since it is not checked for empty here. A coupon counts only with
     * isUserDiscount set; any non-ActiveConfig coupon is cast to Discount. The free-post limit is
     * compared with the pre-coupon amount and must be reached. For example, amount 100,
     * coupon 10, freight 12, card 10 with limit 50 give 92.0.
     */
    public String totalMoney(Double currentFreight) {

        double total = Double.parseDouble(amount);
        double m = total;
        // The coupon comes off m while total keeps the pre-coupon amount for the free-post limit
        // test below.
        if (getCurrentCoupen() != null && isUserDiscount) {

            if (getCurrentCoupen() instanceof ActiveConfig) {

                m = m - ((ActiveConfig) getCurrentCoupen()).getMinusMoney();

            } else {
                m = m - Double.parseDouble(((Discount) getCurrentCoupen()).getCouponValue());
            }

        }

        // When the flag is "1", no freight is added at all.
        if (!"1".equals(isFreeShipping)) {

            if (freepostcard != null) {
                // 免邮券的使用门槛按优惠前的金额判断
                if (total >= freepostcard.getUseLimitMoneyFloat()) {
                    double freeFloat = freepostcard.getFreeAmountFloat();
                    double rlt = currentFreight - freeFloat;
                    // A card worth at least the freight adds nothing. Without a card, amount 30
                    // and freight 12 give 42.0.
                    if (rlt > 0) {
                        m = m + rlt;
                    }
                } else {
                    m = m + currentFreight;
                }
            } else {
                m = m + currentFreight;
            }
        }

        return String.valueOf(m);
    }

    /**
     * One spec id and quantity pair from the goods_quantity list, both kept as strings.
     */
    public static class GoodsQuantity implements Serializable{
    	
    	@SerializedName("spec_id")
    	private String spec_id;
    	
    	@SerializedName("quantity")
    	private String quantity;

    	public String getQuantity() {
    		return quantity;
    	}

    	public String getSpecId() {
    		return spec_id;
    	}

    }
}
