/*
 * Serializable bean for one photo: id, full and thumbnail paths, a date, and two flags that start
 * false and change only through their setters.
 */
package com.brivaza.buyer.model.image;

import java.io.Serializable;

/**
 * 照片数据Bean
 */
public class ImageItem implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized items readable across builds as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = -3945839408255251954L;

    private String imageId;

    private String imagePath;

    private String thumbnailPath;

    private String photoDate;
    
    private boolean isSelected = false;
    
    private boolean changed = false;

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPhotoDate() {
        // Never returns null: a missing date comes back as an empty string, so callers can use it
        // as text without a null check.
        return photoDate == null ? "" : photoDate;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setImageId(String image_id) {
        this.imageId = image_id;
    }

    public void setImagePath(String image_path) {
        this.imagePath = image_path;
    }

    public void setPhotoDate(String photoDate) {
        this.photoDate = photoDate;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setThumbnailPath(String thumbnail_path) {
        this.thumbnailPath = thumbnail_path;
    }

}
