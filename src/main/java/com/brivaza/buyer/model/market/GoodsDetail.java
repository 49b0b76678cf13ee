package com.brivaza.buyer.model.market;

import com.brivaza.buyer.model.Followable;
import com.brivaza.buyer.model.share.ShareData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情实体类
 */
@Deprecated
public class GoodsDetail extends Followable {

    /**
     * 咨询信息
     */
    @SerializedName("inquires")
    private GoodsDetail$Inquires askGoods;

    /**
     * 色卡大、小码
     */
    private ArrayList<GoodsDetail$ColorSize> colorAndSize;

    /**
     * 评价数量
     */
    private int evaluateNum;

    /**
     * 关注数
     */
    private String followCount;

    /**
     * 关注信息
     */
    @SerializedName("follow")
    private String followed = "";

    /**
     * 商品id
     */
    private int goodsID;

    /**
     * 商品信息简介
     */
    private ArrayList<String> goodsInfo;

    /**
     * 商品名字
     */
    private String goodsName;

    /**
     * 商品库存
     */
    private int goodsStock;

    /**
     * 是否含有评价，1为有，0为没有
     */
    private String hasEvaluate;

    /**
     * 商品轮播图
     */
    private ArrayList<String> images;

    /**
     * logo图
     */
    private String logoImage;

    /**
     * 是否混批
     */
    private String mixWholesale;

    /**
     * 交易方式
     */
    private String payType;

    /**
     * 阶梯报价
     */
    private ArrayList<GoodsDetail$PriceRange> priceRange;

    /**
     * 服务质量
     */
    @SerializedName("quaService")
    private GoodsDetail$ServiceQuality serviceQuality;

    /**
     * 特色服务
     */
    @SerializedName("speOffers")
    private GoodsDetail$SpecialBusiness specialBusiness;

    /**
     * 店铺id
     */
    private int storeID;

    /**
     * 店铺名字
     */
    private String storeName;

    /**
     * 商品量词
     */
    private String unit;

    /**
     * 分享信息
     */
    private ShareData goodsShare;

    /**
     * Deprecated goods detail model. Follow state is kept as the string in followed, "1" for
     * followed and "0" otherwise, under the JSON key follow.
     */
    public GoodsDetail() {
        super();
    }

    public GoodsDetail$Inquires getAskGoods() {
        return askGoods;
    }

    /**
     * Total quantity entered across every colour and size; colorAndSize must be non-null. Example:
     * one colour with sizes at 2 and 3, another at 1, gives 6.
     */
    public int getBuySize() {
        int size = 0;
        for (GoodsDetail$ColorSize item : colorAndSize) {
            for (GoodsDetail$ColorSize$Item it : item.items) {
                size += it.buySize;
            }
        }
        return size;
    }

    public ArrayList<GoodsDetail$ColorSize> getColorAndSize() {
        return colorAndSize;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public String getFollowCount() {
        return followCount;
    }

    /**
     * Followable identifies this item by its goods id.
     */
    @Override
    public int getFollowItemId() {
        return goodsID;
    }

    @Override
    public int getFollowType() {
        return 1;
    }

    /**
     * 关注信息
     */
    public String getFollowed() {
        return followed;
    }

    /**
     * 商品id
     */
    public int getGoodsID() {
        return goodsID;
    }

    /**
     * 商品信息简介
     */
    public ArrayList<String> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * 商品名字
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * 商品分享实体类
     */
    public ShareData getGoodsShare()
    {
        return goodsShare;
    }

    /**
     * 商品库存
     */
    public int getGoodsStock() {
        return goodsStock;
    }

    /**
     * 是否含有评价，1为有，0为没有
     */
    public String getHasEvaluate() {
        return hasEvaluate;
    }

    /**
     * 商品轮播图
     */
    public ArrayList<String> getImages() {
        return images;
    }

    @Override
    public boolean getIsFollowed() {
        // Only the exact string "1" counts as followed. The field starts as "", so a detail
        // without follow data reads as not followed.
        return followed.equals("1");
    }

    /**
     * logo图
     */
    public String getLogoImage() {
        return logoImage;
    }

    /**
     * 是否混批
     */
    public String getMixWholesale() {
        return mixWholesale;
    }

    /**
     * 交易方式
     */
    public String getPayType() {
        return payType;
    }

    /**
     * 阶梯报价
     */
    public ArrayList<GoodsDetail$PriceRange> getPriceRange() {
        return priceRange;
    }

    /**
     * 获取请求所要使用的JSON格式字符串
     */
    public String getRequestJsonString() {
        // Builds the request body from sizes with a quantity above zero. Example: spec "12" x2,
        // "15" x0, "17" x3 gives {"spec_id":[12,17],"goods_id":[id],"quantity":[2,3]}. Returns ""
        // if a JSONException occurs.
        String str = "";
        JSONObject object = new JSONObject();
        try {
            JSONArray specIDArray = new JSONArray();
            JSONArray goodsIDArray = new JSONArray();
            JSONArray buySizeArray = new JSONArray();
            goodsIDArray.put(0, goodsID);
            // One counter shared across all colours keeps spec_id and quantity parallel, with no
            // gaps.
            int i = 0;
            for (GoodsDetail$ColorSize detailColorSize : colorAndSize) {
                ArrayList<GoodsDetail$ColorSize$Item> items = detailColorSize.items;

                for (int n = 0; n < items.size(); n++) {
                    GoodsDetail$ColorSize$Item item = items.get(n);
                    if (item.buySize > 0) {
                        // spec must be integer text. A NumberFormatException is not caught here
                        // and leaves the method.
                        specIDArray.put(i, Integer.parseInt(item.spec));
                        buySizeArray.put(i, item.buySize);
                        i++;
                    }
                }
            }
            object.put("spec_id", specIDArray);
            object.put("goods_id", goodsIDArray);
            object.put("quantity", buySizeArray);
            str = object + "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 服务质量
     */
    public GoodsDetail$ServiceQuality getServiceQuality() {
        return serviceQuality;
    }

    /**
     * 特色服务
     */
    public GoodsDetail$SpecialBusiness getSpecialBusiness() {
        return specialBusiness;
    }

    /**
     * 店铺id
     */
    public int getStoreID() {
        return storeID;
    }

    /**
     * 店铺名字
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 商品量词
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 是否含有评价，1为有，0为没有
     */
    public boolean isHasEvaluate() {
        // A missing value counts as having no evaluations.
        if (hasEvaluate == null) {
            return false;
        } else {
            return hasEvaluate.equals("1");
        }
    }

    /**
     * 是否含有评价，1为有，0为没有
     */
    public void setHasEvaluate(boolean hasEvaluate) {
        // Stored as "1" or "0" so getHasEvaluate and isHasEvaluate read it the same way as server
        // data.
        if (hasEvaluate) {
            this.hasEvaluate = "1";
        } else {
            this.hasEvaluate = "0";
        }
    }


    @Override
    public void setIsFollowed(boolean isFollowed) {
        this.followed = isFollowed ? "1" : "0";
    }
}
