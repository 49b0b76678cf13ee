/*
 * Holds the deserialized detail of one goods listing and turns the buyer's chosen quantities into
 * a request JSON string. Gson fills the fields, and @SerializedName maps the JSON keys inquires,
 * follow, quaService and speOffers onto differently named fields. Quantities live in
 * ColorSize.Item.buySize inside colorAndSize. getBuySize totals them and getRequestJsonString
 * serializes the positive ones, so both reflect whatever buySize values have been set by the time
 * they are called. Follow state is kept as the string "1" or "0" in followed and exposed through
 * the Followable overrides, and evaluation presence is stored the same way in hasEvaluate.
 */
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
    private GoodsDetail.Inquires askGoods;

    /**
     * 色卡大、小码
     */
    private ArrayList<GoodsDetail.ColorSize> colorAndSize;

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
    private ArrayList<GoodsDetail.PriceRange> priceRange;

    /**
     * 服务质量
     */
    @SerializedName("quaService")
    private GoodsDetail.ServiceQuality serviceQuality;

    /**
     * 特色服务
     */
    @SerializedName("speOffers")
    private GoodsDetail.SpecialBusiness specialBusiness;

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
     * Gson uses this no-argument constructor, so the field initializers run and followed starts as
     * an empty string.
     */
    public GoodsDetail() {
        super();
    }

    public GoodsDetail.Inquires getAskGoods() {
        return askGoods;
    }

    /**
     * Sums buySize over every Item of every ColorSize. For example, two colors holding items with
     * buySize 2 and 3, and 1, give 6. An empty list gives 0, but colorAndSize must be non-null,
     * since iterating a null list throws NullPointerException.
     */
    public int getBuySize() {
        int size = 0;
        for (GoodsDetail.ColorSize item : colorAndSize) {
            for (GoodsDetail.ColorSize.Item it : item.items) {
                size += it.buySize;
            }
        }
        return size;
    }

    public ArrayList<GoodsDetail.ColorSize> getColorAndSize() {
        return colorAndSize;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public String getFollowCount() {
        return followCount;
    }

    /**
     * Reports goodsID to the Followable base class as the id of the followed item.
     */
    @Override
    public int getFollowItemId() {
        return goodsID;
    }

    /**
     * Returns the fixed type code 1 for every goods detail, whatever its fields hold.
     */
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

    /**
     * True only when followed is exactly "1". The field starts as an empty string, so an instance
     * whose JSON had no follow key reads as not followed.
     */
    @Override
    public boolean getIsFollowed() {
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
    public ArrayList<GoodsDetail.PriceRange> getPriceRange() {
        return priceRange;
    }

    /**
     * 获取请求所要使用的JSON格式字符串
     */
    public String getRequestJsonString() {
        // Starts empty so that a JSONException makes the method return "" rather than a partial
        // object.
        String str = "";
        JSONObject object = new JSONObject();
        try {
            JSONArray specIDArray = new JSONArray();
            JSONArray goodsIDArray = new JSONArray();
            JSONArray buySizeArray = new JSONArray();
            // goods_id is a one-element array holding this goods id, even though spec_id and
            // quantity can hold several entries.
            goodsIDArray.put(0, goodsID);
            // i is the shared write index for specIDArray and buySizeArray, so entry k of spec_id
            // always pairs with entry k of quantity. It advances only when an item is written.
            int i = 0;
            for (GoodsDetail.ColorSize detailColorSize : colorAndSize) {
                ArrayList<GoodsDetail.ColorSize.Item> items = detailColorSize.items;

                for (int n = 0; n < items.size(); n++) {
                    GoodsDetail.ColorSize.Item item = items.get(n);
                    // Items with buySize 0 or below are left out. For example, items with spec
                    // "11", "12", "13" and buySize 2, 0, 3 give spec_id [11,13], quantity [2,3]
                    // and goods_id [goodsID].
                    if (item.buySize > 0) {
                        // spec must parse as an int. Integer.parseInt throws NumberFormatException
                        // for anything else, and the JSONException handler below does not catch
                        // it.
                        specIDArray.put(i, Integer.parseInt(item.spec));
                        buySizeArray.put(i, item.buySize);
                        i++;
                    }
                }
            }
            object.put("spec_id", specIDArray);
            object.put("goods_id", goodsIDArray);
            object.put("quantity", buySizeArray);
            // Concatenating with an empty string calls JSONObject.toString, which gives compact
            // JSON with the keys spec_id, goods_id and quantity.
            str = object + "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 服务质量
     */
    public GoodsDetail.ServiceQuality getServiceQuality() {
        return serviceQuality;
    }

    /**
     * 特色服务
     */
    public GoodsDetail.SpecialBusiness getSpecialBusiness() {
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
        // A missing hasEvaluate counts as having no evaluations. Any value other than "1",
        // including "0", also returns false.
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
        // Writes the same "1"/"0" string encoding that the field holds from JSON, so
        // getHasEvaluate and isHasEvaluate agree after a local change.
        if (hasEvaluate) {
            this.hasEvaluate = "1";
        } else {
            this.hasEvaluate = "0";
        }
    }


    @Override
    public void setIsFollowed(boolean isFollowed) {
        // Uses the same "1"/"0" encoding that getIsFollowed reads, so the getter reflects the new
        // state at once.
        this.followed = isFollowed ? "1" : "0";
    }

    /**
     * 商品详情-阶梯报价类
     *
     *
     */

    public static class PriceRange {

        /**
         * 起购量
         */
        private int lower;
        /**
         * 商品价格
         */
        private double price;
        /**
         * 阶梯报价展示量
         */
        private String show;
        /**
         * 最大购买量
         */
        private int upper;
        final GoodsDetail goodsDetail;

        /**
         * The constructor only stores the owning GoodsDetail. lower, price, show and upper are
         * private with no setters, so only deserialization fills them.
         */
        public PriceRange(GoodsDetail goodsDetail) {
            super();
            this.goodsDetail = goodsDetail;
        }

        public int getLower() {
            return lower;
        }

        public double getPrice() {
            return price;
        }

        public String getShow() {
            return show;
        }

        public int getUpper() {
            return upper;
        }

    }

    /**
     * 商品详情 色卡大小码类
     *
     *
     */

    public static class ColorSize {

        /**
         * 颜色名称
         */
        private String colorValue;
        /**
         * 尺寸大小
         */
        private String size;
        /**
         * 规格
         */
        private String specID;
        /**
         * 商品剩余库存
         */
        private String stock;
        /**
         * 是否被选择
         */
        private boolean isSelected;

        /**
         * Package-private so GoodsDetail reads items directly in getBuySize and
         * getRequestJsonString. It starts as an empty list, so a ColorSize built without item data
         * adds nothing to either method.
         */
        ArrayList<GoodsDetail.ColorSize.Item> items = new ArrayList<GoodsDetail.ColorSize.Item>();

        public ColorSize() {
            super();
        }

        public String getColorValue() {
            return colorValue;
        }

        public ArrayList<GoodsDetail.ColorSize.Item> getItems() {
            return items;
        }

        public String getSize() {
            return size;
        }

        public String getSpecID() {
            return specID;
        }

        public String getStock() {
            return stock;
        }

        /**
         * isSelected is the only ColorSize field with a setter, so it is the one piece of
         * color-level state that callers change after loading.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * 商品详情 色卡大小码类
         *
         *
         */

        public static class Item {
            /**
             * 购买数量
             */
            int buySize;
            /**
             * 尺寸大小
             */
            private String size;
            /**
             * 规格
             */
            String spec;
            /**
             * 商品剩余库存
             */
            private String stock;

            public Item() {
                super();
            }

            public int getBuySize() {
                return buySize;
            }

            public String getSize() {
                return size;
            }

            public String getSpec() {
                return spec;
            }

            public String getStock() {
                return stock;
            }

            /**
             * The value set here is what getBuySize totals and what getRequestJsonString sends.
             * Only values above 0 are sent.
             */
            public void setBuySize(int buySize) {
                this.buySize = buySize;
            }

            public void setSize(String size) {
                this.size = size;
            }

            /**
             * spec must hold an integer string, because getRequestJsonString parses it whenever
             * buySize is positive.
             */
            public void setSpec(String spec) {
                this.spec = spec;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }


        }
    }

    /**
     * 商品详情-服务质量类
     *
     *
     */

    public static class ServiceQuality {

        /**
         * 仲裁次数
         */
        private int arbitrationNum;

        /**
         * 退款次数
         */
        private int refundmentNum;


        /**
         * 五大违规行为点
         */
        private int violateRules;

        final GoodsDetail goodsDetail;

        /**
         * Holds counts filled from the quaService JSON object. The constructor only records the
         * owning GoodsDetail.
         */
        public ServiceQuality(GoodsDetail goodsDetail) {
            super();
            this.goodsDetail = goodsDetail;
        }

        public int getArbitrationNum() {
            return arbitrationNum;
        }

        public int getRefundmentNum() {
            return refundmentNum;
        }

        public int getViolateRules() {
            return violateRules;
        }

    }

    /**
     * 商品详情-商家特殊服务
     */
    public static class SpecialBusiness {
        /**
         * 是否有诚信保证
         */
        private String integrityProtection;
        /**
         * 是否及时发货
         */
        private String opportuneSend;
        /**
         * 是否真实拍摄
         */
        private String realShot;

        private String returnGoodsStatus;

        final GoodsDetail goodsDetail;

        /**
         * Keeps the flags from the speOffers object as raw strings. This class does not interpret
         * them.
         */
        public SpecialBusiness(GoodsDetail goodsDetail) {
            super();
            this.goodsDetail = goodsDetail;
        }

        public String getIntegrityProtection() {
            return integrityProtection;
        }

        public String getOpportuneSend() {
            return opportuneSend;
        }

        public String getRealShot() {
            return realShot;
        }

        public String getReturnGoodsStatus() {
            return returnGoodsStatus;
        }

    }

    /**
     * 商品详情-咨询 类
     *
     *
     */

    public static class Inquires {

        /**
         * 公告
         */
        private String announcement;
        /**
         * 总共咨询人数
         */
        private int sum;

        /**
         * 咨询标识
         */
        private int tid;
        final GoodsDetail goodsDetail;

        /**
         * Filled from the inquires JSON object. The constructor only records the owning
         * GoodsDetail.
         */
        public Inquires(GoodsDetail goodsDetail) {
            super();
            this.goodsDetail = goodsDetail;
        }

        public String getAnnouncement() {
            return announcement;
        }

        public int getSum() {
            return sum;
        }

        public int getTid() {
            return tid;
        }

    }
}
