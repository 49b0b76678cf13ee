/*
 * Describes one guide subcategory by id, name and image URL, and carries two separate selection
 * markers that nothing here links: a string isSelected and a boolean isChecked.
 */
package com.brivaza.buyer.model.guidepage;

import java.io.Serializable;

public class GuideSubCategory implements Serializable{
    /**
     * isSelected is text with no boolean reader, and setting isChecked never changes it.
     */
    private String isSelected;
    private String subCategoryId;
    private String subCategoryImageUrl;
    private String subCategoryName;
    /**
     * isChecked defaults to false. Its getter is getIsChecked but its setter is setChecked, so
     * bean-style accessor matching sees two different property names.
     */
    private boolean isChecked;
    public boolean getIsChecked() {
        return isChecked;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryImageUrl() {
        return subCategoryImageUrl;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setChecked( boolean isChecked ) {
        this.isChecked = isChecked;
    }

    public void setIsSelected( String isSelected ) {
        this.isSelected = isSelected;
    }

    public void setSubCategoryId( String subCategoryId ) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryImageUrl( String subCategoryImageUrl ) {
        this.subCategoryImageUrl = subCategoryImageUrl;
    }

    public void setSubCategoryName( String subCategoryName ) {
        this.subCategoryName = subCategoryName;
    }
}
