package com.brivaza.buyer.model.market;

import java.util.ArrayList;

/**
 * Category with its subcategories, levels and styles. isSelect starts false.
 */
public class GoodsCategoryData {

    private String categoryId;
    private String categoryName;
    private String categoryImageUrl;

    /**
     * These lists stay null until set. The getters return them directly, so callers share and can
     * modify them.
     */
    private ArrayList<GoodsCategoryData$SubCategories> subCategories;
    private ArrayList<GoodsCategoryData$Levels> levels;
    private ArrayList<GoodsCategoryData$Styles> styles;
    private boolean isSelect; /* 标识是否选中 */

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<GoodsCategoryData$Levels> getLevels() {
        return levels;
    }

    public ArrayList<GoodsCategoryData$Styles> getStyles() {
        return styles;
    }

    public ArrayList<GoodsCategoryData$SubCategories> getSubCategories() {
        return subCategories;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setLevels(ArrayList<GoodsCategoryData$Levels> levels) {
        this.levels = levels;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setStyles(ArrayList<GoodsCategoryData$Styles> styles) {
        this.styles = styles;
    }

    public void setSubCategories(ArrayList<GoodsCategoryData$SubCategories> subCategories) {
        this.subCategories = subCategories;
    }
}
