/*
 * Holds a cloud-distribution product's editable details as Gson reads them from the goods-by-id
 * reply. Colors and sizes appear in two shapes: flat color and size lists, and color_and_size,
 * which pairs each color with its own size list through ColorAndSize. Field names equal the JSON
 * keys, so renaming a field changes the key read and written.
 */
package com.brivaza.buyer.model.cloudstore.upload;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情
 *
 */
public class UpstoreInfo implements Serializable {

    private String user_id;
    private String goods_name;
    /**
     * Price is kept as text exactly as received; nothing here parses it as a number.
     */
    private String price;
    /**
     * The lists start empty so a missing key yields an empty list, though a setter can still store
     * null.
     */
    private ArrayList<String> img = new ArrayList<String>();
    /**
     * Each entry pairs one color with the sizes offered for it, e.g. red with S and M; nothing
     * here keeps this list in step with the flat color and size lists.
     */
    private ArrayList<ColorAndSize> color_and_size = new ArrayList<ColorAndSize>();
    private ArrayList<String> color = new ArrayList<String>();
    private ArrayList<String> size = new ArrayList<String>();
    private String goods_id;

    public ArrayList<String> getColor() {
        return color;
    }

    public ArrayList<ColorAndSize> getColor_and_size() {
        return color_and_size;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public ArrayList<String> getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<String> getSize() {
        return size;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setColor(ArrayList<String> color) {
        this.color = color;
    }

    public void setColor_and_size(ArrayList<ColorAndSize> color_and_size) {
        this.color_and_size = color_and_size;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSize(ArrayList<String> size) {
        this.size = size;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * 商品颜色/尺码
     *
     */
    public static class ColorAndSize implements Serializable {

        /**
         * One color name, with its size list starting empty.
         */
        private String color;
        private ArrayList<String> size = new ArrayList<String>();

        public String getColor() {
            return color;
        }

        public ArrayList<String> getSize() {
            return size;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSize(ArrayList<String> size) {
            this.size = size;
        }

    }

}
