/*
 * Holds the color and size lists read from the store custom spec reply. Both start as empty lists,
 * so a reply missing either key leaves an empty list rather than null.
 */
package com.brivaza.buyer.model.cloudstore.upload;

import java.util.ArrayList;

/**
 * 商品颜色/尺码
 *
 */
public class ColorSize {

    private ArrayList<String> color = new ArrayList<String>();
    private ArrayList<String> size = new ArrayList<String>();

    public ArrayList<String> getColor() {
        return color;
    }

    public ArrayList<String> getSize() {
        return size;
    }

    public void setColor(ArrayList<String> color) {
        this.color = color;
    }

    public void setSize(ArrayList<String> size) {
        this.size = size;
    }

}
