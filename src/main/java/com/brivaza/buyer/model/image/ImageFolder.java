/*
 * Holds one image folder for serialization: its name, its ImageItem list and a separately kept
 * count. The count is not derived from the list; callers set it or bump it with plusCount, so it
 * can differ from the list size.
 */
package com.brivaza.buyer.model.image;

import java.io.Serializable;
import java.util.List;

public class ImageFolder implements Serializable {
    
    private static final long serialVersionUID = -4762227730492186097L;

    private List<ImageItem> imageList;

    private String folderName;

    private int count;

    public int getCount() {
        return count;
    }
    
    public String getFolderName() {
        return folderName;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }
    
    public void plusCount(){
        count++;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

}
