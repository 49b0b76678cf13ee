/*
 * Describes one goods image: its two ids, image address, thumbnail and cover flag. The cover state
 * is stored as the string "1" or "0" and read and written as a boolean through isCover and
 * setCover.
 */
package com.brivaza.buyer.model.goods;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品图片列表
 *
 */
public class GoodsImage implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose(serialize = false)
    private int imageId; // 图片id
    @Expose(serialize = false)
    private String surfaceImage; // 是否是封面图
    /**
     * The JSON key is thumbNail, with a capital N.
     */
    @SerializedName("thumbNail")
    @Expose(serialize = false)
    private String thumbnail; // 缩略图
    private String imageUrl; // 图片地址
    private int fileId; // 图片id

    /**
     * 商品图片的 id，用于商品编辑上传
     *
     */
    public int getFileId() {
        return fileId;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isCover() {
        // Only the exact text "1" counts as cover; null, "0" or any other value gives false.
        return "1".equals(surfaceImage);
    }

    /**
     * 商品图片的 id，用于商品编辑上传
     *
     */
    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setCover(boolean cover) {
        surfaceImage = cover ? "1" : "0";
    }
}
