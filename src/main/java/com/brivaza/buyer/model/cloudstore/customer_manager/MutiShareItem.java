/*
 * Describes one goods item in a multi-goods share: its name, URLs, local image paths, price and
 * three flags for what the share image shows, all of which default to true. equals compares all
 * ten fields, while hashCode mixes in every field except storeLogoPath, and equal items still hash
 * alike. savePath builds a file name under external storage from goodsUrl plus that hash. Any
 * change to a hashed field therefore moves the file.
 */
package com.brivaza.buyer.model.cloudstore.customer_manager;

import android.os.Environment;
import android.text.TextUtils;

import com.brivaza.lib.util.StringUtils;

import java.io.Serializable;

/**
 * 多个商品分享的分享项
 */
public class MutiShareItem implements Serializable {
    private static final long serialVersionUID = 1L;

    // 分享的商品的名称
    private String goodsName;
    // 分享商品的商品URL
    private String goodsUrl;
    // 分享商品的商品图片的本地路径
    private String imgPath;
    // 分享商品的图片的URL
    private String imgUrl;
    // 分享商品的商品价格
    private String price;
    // 分享商品的店铺Logo图片的本地路径
    private String storeLogoPath;
    // 分享商品的店铺名称
    private String storeName;
    // 分享图片上是否显示商品价格
    private boolean isAddPrice = true;
    /**
     * Defaults to true like the price and QR-code flags, and takes part in both equals and
     * hashCode.
     */
    private boolean isAddStoreName = true;
    // 分享图片上是否显示商品的二维码
    private boolean isAddQrcode = true;

    /**
     * The getClass check means a subclass instance is never equal to a plain MutiShareItem.
     * Strings are compared null-safely, and price is compared as stored, without the ¥ prefix that
     * getPrice adds.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MutiShareItem other = (MutiShareItem) obj;
        if (goodsName == null) {
            if (other.goodsName != null) {
                return false;
            }
        } else if (!goodsName.equals(other.goodsName)) {
            return false;
        }
        if (goodsUrl == null) {
            if (other.goodsUrl != null) {
                return false;
            }
        } else if (!goodsUrl.equals(other.goodsUrl)) {
            return false;
        }
        if (imgPath == null) {
            if (other.imgPath != null) {
                return false;
            }
        } else if (!imgPath.equals(other.imgPath)) {
            return false;
        }
        if (imgUrl == null) {
            if (other.imgUrl != null) {
                return false;
            }
        } else if (!imgUrl.equals(other.imgUrl)) {
            return false;
        }
        if (isAddPrice != other.isAddPrice) {
            return false;
        }
        if (isAddQrcode != other.isAddQrcode) {
            return false;
        }
        if (isAddStoreName != other.isAddStoreName) {
            return false;
        }
        if (price == null) {
            if (other.price != null) {
                return false;
            }
        } else if (!price.equals(other.price)) {
            return false;
        }
        if (storeLogoPath == null) {
            if (other.storeLogoPath != null) {
                return false;
            }
        } else if (!storeLogoPath.equals(other.storeLogoPath)) {
            return false;
        }
        if (storeName == null) {
            if (other.storeName != null) {
                return false;
            }
        } else if (!storeName.equals(other.storeName)) {
            return false;
        }
        return true;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Adds the ¥ sign only to a non-empty price, and returns an empty string for a null or empty
     * one. A missing price therefore shows nothing rather than a lone sign; for example, a price
     * of 12.5 returns ¥12.5.
     */
    public String getPrice() {
        return TextUtils.isEmpty(price) ? "" : "¥" + price;
    }

    public String getStoreLogoPath() {
        return storeLogoPath;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Uses the 31-multiplier pattern, with 1231 and 1237 being the values Boolean.hashCode gives
     * for true and false. Leaving out storeLogoPath still agrees with equals, because items that
     * are equal match on every field hashed here.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((goodsName == null) ? 0 : goodsName.hashCode());
        result = prime * result + ((goodsUrl == null) ? 0 : goodsUrl.hashCode());
        result = prime * result + ((imgPath == null) ? 0 : imgPath.hashCode());
        result = prime * result + ((imgUrl == null) ? 0 : imgUrl.hashCode());
        result = prime * result + (isAddPrice ? 1231 : 1237);
        result = prime * result + (isAddQrcode ? 1231 : 1237);
        result = prime * result + (isAddStoreName ? 1231 : 1237);
        result = prime * result + ((price == null) ? 0 : price.hashCode());
        result = prime * result + ((storeName == null) ? 0 : storeName.hashCode());
        return result;
    }

    public boolean isAddPrice() {
        return isAddPrice;
    }

    public boolean isAddQrcode() {
        return isAddQrcode;
    }

    public boolean isAddStoreName() {
        return isAddStoreName;
    }

    /**
     * Joins goodsUrl with the decimal hashCode and hashes the result with StringUtils.md5Lower;
     * for example, goodsUrl u and hash 42 give md5Lower of u42. Items with the same URL but a
     * different price or different flags thus get different files, while items that differ only in
     * storeLogoPath share one. A null goodsUrl becomes the text null in the joined string.
     */
    public String savePath() {
        return Environment.getExternalStorageDirectory() + "/brivaza/"
                + StringUtils.md5Lower(goodsUrl + hashCode());
    }

    /**
     * Changing any flag changes hashCode, and so also the path savePath returns for this item.
     */
    public void setAddPrice(boolean isAddPrice) {
        this.isAddPrice = isAddPrice;
    }

    public void setAddQrcode(boolean isAddQrcode) {
        this.isAddQrcode = isAddQrcode;
    }

    public void setAddStoreName(boolean isAddStoreName) {
        this.isAddStoreName = isAddStoreName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStoreLogoPath(String storeLogoPath) {
        this.storeLogoPath = storeLogoPath;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
