/*
 * Models a second-level category with an id, name, image and an isOpend flag; its id is what
 * CategoryFirstModle.getParentCategrayId compares to find the owning first-level category.
 */
package com.brivaza.buyer.model.category;

/**
 * 二级分类的对象模型
 * 
 * 
 */
public class CategorySecendModle {

    /**
     * 分类ID
     */
    private int cateId;
    /**
     * 分类名
     */
    private String cateName;
    /**
     * 是否开启
     */
    private int isOpend;
    /**
     * 分类image
     */
    private String cateImage;

    public int getCateId() {
        return cateId;
    }

    public String getCateImage() {
        return cateImage;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateImage(String cateImage) {
        this.cateImage = cateImage;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

}
