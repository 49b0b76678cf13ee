/*
 * Serializable summary of one goods listing that turns raw string and list fields into display
 * values. The flags IfShow, closed and follow stay as strings and are tested by exact comparison
 * in isDeleted, isValid and isFollowed. getGoodsPrice and getLimit derive text from priceRange.
 * Both sort priceRange in place, one by price and one by lower, so the list order other callers
 * see depends on which of the two ran last.
 */
package com.brivaza.buyer.model.market;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings("UnusedDeclaration")
public class GoodsDetailV2 implements Serializable {
    private static final long serialVersionUID = 1L;
    private String IfShow;

    private String closed;

    private String follow;

    private String followCount;

    private String goodsName;

    private ArrayList<String> images;

    private String logoImage;

    private int goodsID;

    private ArrayList<GoodsDetailV2.PriceRange> priceRange;

    /**
     * Parses followCount and falls back to 0 when it is null or not a decimal int, since
     * Integer.parseInt throws NumberFormatException in both cases.
     */
    public int getFollowCount() {
        int c = 0;
        try {
            c = Integer.parseInt(followCount);
        } catch (NumberFormatException ignored) {
        }
        return c;
    }

    public int getGoodsID() {
        return goodsID;
    }

    /**
     * Prefers the first entry of images and falls back to logoImage only when images is null or
     * empty. The result can still be null.
     */
    public String getGoodsImage() {
        return images != null && images.size() > 0 ? images.get(0) : logoImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    @SuppressLint("DefaultLocale")
    public String getGoodsPrice() {
        // Returns null when there are no price ranges. Otherwise the list is sorted by price and
        // its first and last entries give min and max. For example, prices 12.5 and 10 give
        // "¥10.00-12.50", and equal prices give a single value such as "¥10.00".
        int size = priceRange == null ? 0 : priceRange.size();
        String str = null;
        if (size == 0) {
            return str;
        }
        Collections.sort(priceRange, new Comparator<GoodsDetailV2.PriceRange>() {

            @Override
            public int compare(GoodsDetailV2.PriceRange lhs, GoodsDetailV2.PriceRange rhs) {
                return lhs.price < rhs.price ? -1 : lhs.price > rhs.price ? 1 : 0;
            }
        });
        float min = priceRange.get(0).price;
        float max = priceRange.get(size - 1).price;
        // Exact float equality decides between the single-price format and the range format.
        if (min == max) {
            return String.format("¥%1$.2f", min);
        } else {
            return String.format("¥%1$.2f-%2$.2f", min, max);
        }
    }

    public String getLimit() {
        int size = priceRange == null ? 0 : priceRange.size();
        String str = null;
        if (size == 0) {
            return str;
        }
        Collections.sort(priceRange, new Comparator<GoodsDetailV2.PriceRange>() {

            @Override
            public int compare(GoodsDetailV2.PriceRange lhs, GoodsDetailV2.PriceRange rhs) {
                return lhs.lower < rhs.lower ? -1 : lhs.lower > rhs.lower ? 1 : 0;
            }
        });
        // After sorting by lower in ascending order, the first entry holds the smallest lower. For
        // example, lowers 10 and 3 give "3件起批". Null is returned when there are no ranges.
        int limit = priceRange.get(0).lower;
        return limit + "件起批";
    }

    public String getShareContent() {
        // Each share getter returns an empty string instead of null when goodsShare, or the field
        // inside it, is missing.
        return goodsShare != null && goodsShare.content != null ? goodsShare.content : "";
    }

    public String getShareImage() {
        return goodsShare != null && goodsShare.image != null ? goodsShare.image : "";
    }

    public String getShareUrl() {
        return goodsShare != null && goodsShare.url != null ? goodsShare.url : "";
    }

    public int getStoreID() {
        return storeID;
    }

    /**
     * isDeleted tests IfShow against "5", and isValid requires IfShow "1" together with closed
     * "0". A null flag makes each of them false, because the literal is the receiver of equals.
     */
    public boolean isDeleted() {
        return "5".equals(IfShow);
    }

    public boolean isFollowed() {
        return "1".equals(follow);
    }

    public boolean isValid() {
        return "1".equals(IfShow) && "0".equals(closed);
    }

    private GoodsDetailV2.ShareInfo goodsShare;
    private int storeID;

    @Expose(serialize = false, deserialize = false)
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public static class ShareInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @SuppressWarnings("UnusedDeclaration")
        String content;
        @SuppressWarnings("UnusedDeclaration")
        String image;
        @SuppressWarnings("UnusedDeclaration")
        String url;
    }

    public static class PriceRange implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Package-private, so the comparators and getters in GoodsDetailV2 read lower and price
         * directly.
         */
        int lower;
        @SuppressWarnings("UnusedDeclaration")
        float price;
    }
}
