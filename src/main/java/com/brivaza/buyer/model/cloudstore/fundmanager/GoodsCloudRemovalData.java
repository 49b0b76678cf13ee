/*
 * Carries one goods item's listing data: store and goods ids and names, a price, a markup, a lower
 * and upper price bound, images, color-to-size groups and the user's service info. The markup and
 * the two price bounds fall back to "0" whenever StringUtils.isNotEmpty rejects the stored text,
 * so code that parses them gets zero instead of empty text. Every other getter returns its field
 * exactly as stored. Color and size pairs are kept in the inner ColorInfo class.
 */
package com.brivaza.buyer.model.cloudstore.fundmanager;

import com.brivaza.buyer.model.cloudstore.mutishare.UserServiceInfo;
import com.brivaza.lib.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 确认提成，云库地步订单搬运信息
 */
public class GoodsCloudRemovalData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String store_name;
    private String store_id;
    private String goods_id;
    private String goods_name;
    private String price;
    private String goods_url;
    private String price_markup;//提成
    private String lower_price;
    private String upper_price;
    private List<String> img;
    private List<ColorInfo> color_and_size;
    private UserServiceInfo serviceTools;
    /**
     * Static accessor for the serialization version constant; it returns 1 for every instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<ColorInfo> getColor_and_size() {
        return color_and_size;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public List<String> getImg() {
        return img;
    }

    public String getLower_price() {
        // When StringUtils.isNotEmpty rejects the stored value, this returns "0" instead. Callers
        // that parse the range bounds then get zero rather than empty text.
        return StringUtils.isNotEmpty(this.lower_price) ? lower_price : "0";
    }

    public String getPrice() {
        return price;
    }

    /**
     * Uses the same fallback as getLower_price, so an unset markup reads as "0" rather than as
     * empty text.
     */
    public String getPrice_markup() {
        return StringUtils.isNotEmpty(this.price_markup) ? price_markup : "0";
    }

    public UserServiceInfo getServiceTools() {
        return serviceTools;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * Same fallback again; when neither bound is set, the item reads as a price range from "0" to
     * "0".
     */
    public String getUpper_price() {
        return StringUtils.isNotEmpty(this.upper_price) ? upper_price : "0";
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * through getColor_and_size.
     */
    public void setColor_and_size(final List<ColorInfo> color_and_size) {
        this.color_and_size = color_and_size;
    }

    public void setGoods_id(final String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(final String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_url(final String goods_url) {
        this.goods_url = goods_url;
    }

    /**
     * The image list is also kept by reference, not copied.
     */
    public void setImg(final List<String> img) {
        this.img = img;
    }

    public void setLower_price(final String lower_price) {
        this.lower_price = lower_price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public void setPrice_markup(final String price_markup) {
        this.price_markup = price_markup;
    }

    public void setServiceTools(final UserServiceInfo serviceTools) {
        this.serviceTools = serviceTools;
    }

    public void setStore_id(final String store_id) {
        this.store_id = store_id;
    }

    public void setStore_name(final String store_name) {
        this.store_name = store_name;
    }

    public void setUpper_price(final String upper_price) {
        this.upper_price = upper_price;
    }

    /**
     * size与color的关联信息
     *
     */
    public class ColorInfo implements Serializable {
        /**
         * ColorInfo is an inner (non-static) class, so each instance needs an enclosing
         * GoodsCloudRemovalData and holds a reference to it. Java serialization writes that
         * enclosing object along with it.
         */
        private String color;   //颜色名
        /**
         * The sizes available for this one color; the outer list holds one ColorInfo per color.
         */
        private List<String> size;  //颜色对应尺寸

        public String getColor() {
            return color;
        }

        public List<String> getSize() {
            return size;
        }

        public void setColor(final String color) {
            this.color = color;
        }

        public void setSize(final List<String> size) {
            this.size = size;
        }
    }

}
