package com.brivaza.buyer.model.market;

public class GoodsCategoryData$SubCategories {

    /**
     * Set once by the constructor. Every subcategory must be created with a parent
     * GoodsCategoryData, though null is accepted.
     */
    final GoodsCategoryData categoryData;

    public GoodsCategoryData$SubCategories(GoodsCategoryData categoryData) {
        this.categoryData = categoryData;
    }

    private String subCateId;
    private String subCateName;
    private String subCateImage;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean isSelect; /* 标识是否选中 */

    public String getSubCateId() {
        return subCateId;
    }

    public String getSubCateImage() {
        return subCateImage;
    }

    public String getSubCateName() {
        return subCateName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSubCateId(String subCateId) {
        this.subCateId = subCateId;
    }

    public void setSubCateImage(String subCateImage) {
        this.subCateImage = subCateImage;
    }

    public void setSubCateName(String subCateName) {
        this.subCateName = subCateName;
    }
}
