/*
 * Describes one goods category with its sub-categories, levels and styles, each a small static
 * class carrying an id, a name, an image URL and its own selection flag. The category has a
 * selection flag of its own. Region is a similar holder for a city, but no field here refers to
 * it. Every flag starts false and changes only through setSelect; nothing in these classes keeps
 * other flags in step, so a caller that needs a single selected item must clear the rest itself.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;

public class GoodsCategoryData {

    private String categoryId;
    private String categoryName;
    private String categoryImageUrl;

    /**
     * Lists are stored and returned as the same ArrayList objects, so edits through a getter
     * change this category directly.
     */
    private ArrayList<GoodsCategoryData.SubCategories> subCategories;
    private ArrayList<GoodsCategoryData.Levels> levels;
    private ArrayList<GoodsCategoryData.Styles> styles;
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

    public ArrayList<GoodsCategoryData.Levels> getLevels() {
        return levels;
    }

    public ArrayList<GoodsCategoryData.Styles> getStyles() {
        return styles;
    }

    public ArrayList<GoodsCategoryData.SubCategories> getSubCategories() {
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

    public void setLevels(ArrayList<GoodsCategoryData.Levels> levels) {
        this.levels = levels;
    }

    /**
     * Marks only this category; its sub-categories, levels and styles keep their own flags
     * unchanged.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setStyles(ArrayList<GoodsCategoryData.Styles> styles) {
        this.styles = styles;
    }

    public void setSubCategories(ArrayList<GoodsCategoryData.SubCategories> subCategories) {
        this.subCategories = subCategories;
    }

    /**
     * Level option: plain id, name and image URL as strings, plus a selection flag that defaults
     * to false.
     */
    public static class Levels
    {
        private String levelId;
        private String levelName;
        private String levelImageUrl;
        /**
         * Per-level flag, independent of the category's flag and of every other level's flag.
         */
        private boolean isSelect;

        public String getLevelId()
        {
            return levelId;
        }

        public String getLevelImageUrl()
        {
            return levelImageUrl;
        }

        public String getLevelName()
        {
            return levelName;
        }

        public boolean isSelect()
        {
            return isSelect;
        }

        public void setLevelId(String levelId)
        {
            this.levelId = levelId;
        }

        public void setLevelImageUrl(String levelImageUrl)
        {
            this.levelImageUrl = levelImageUrl;
        }

        public void setLevelName(String levelName)
        {
            this.levelName = levelName;
        }

        public void setSelect(boolean isSelect)
        {
            this.isSelect = isSelect;
        }
    }

    /**
     * City option with id, name and image; no field of GoodsCategoryData holds a Region, so it is
     * built and kept separately.
     */
    public static class Region {

        private String cityId;// 城市ID
        private String cityName;// 城市名称
        private String cityImage;// 城市头像

        private boolean isSelect; // 标识是否选中

        public String getCityId() {
            return cityId;
        }

        public String getCityImage() {
            return cityImage;
        }

        public String getCityName() {
            return cityName;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityImage(String cityImage) {
            this.cityImage = cityImage;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }

    /**
     * Sub-category entry that must be built with its parent category; the final categoryData link
     * is fixed at construction and has no getter.
     */
    public static class SubCategories {

        final GoodsCategoryData categoryData;

        /**
         * Unlike the other nested classes, this one has no no-argument constructor, so creating
         * one always passes a parent reference, which is not checked for null.
         */
        public SubCategories(GoodsCategoryData categoryData) {
            this.categoryData = categoryData;
        }

        /**
         * Declared after the constructor, but as instance fields they still start null and false
         * before the constructor body runs.
         */
        private String subCateId;
        private String subCateName;
        private String subCateImage;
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

    /**
     * 风格
     */
    public static class Styles
    {

        /**
         * Same shape as Levels: string id, name and image URL with a selection flag; values are
         * stored exactly as set.
         */
        private String styleId;
        private String styleName;
        private String styleImageUrl;
        private boolean isSelect;

        public String getStyleId()
        {
            return styleId;
        }

        public String getStyleImageUrl()
        {
            return styleImageUrl;
        }

        public String getStyleName()
        {
            return styleName;
        }

        public boolean isSelect()
        {
            return isSelect;
        }

        public void setSelect(boolean isSelect)
        {
            this.isSelect = isSelect;
        }

        public void setStyleId(String styleId)
        {
            this.styleId = styleId;
        }

        public void setStyleImageUrl(String styleImageUrl)
        {
            this.styleImageUrl = styleImageUrl;
        }

        public void setStyleName(String styleName)
        {
            this.styleName = styleName;
        }
    }
}
