/*
 * Data holder for one hot-item entry that combines goods fields with the owning store's fields.
 * All values, including price and visit counts, are kept as strings. Each get method returns its
 * field as set, possibly null.
 */
package com.brivaza.buyer.model;

import java.util.ArrayList;

public class HotShotModel {

    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    private String price;
    private String isBaoXiao; // 1：包邮
    private String storeId;
    private String storeName;
    private String visit;
    private String addTime;
    private String storeLogo;
    private String address;
    /**
     * May be null when never set, because getGoodsImages does not create a list.
     */
    private ArrayList<String> goodsImages;

    public String getGoodsId() {
	return goodsId;
    }

    public void setGoodsId(String goodsId) {
	this.goodsId = goodsId;
    }

    public String getGoodsName() {
	return goodsName;
    }

    public void setGoodsName(String goodsName) {
	this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
	return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
	this.goodsDesc = goodsDesc;
    }

    public String getPrice() {
	return price;
    }

    public void setPrice(String price) {
	this.price = price;
    }

    public String getStoreId() {
	return storeId;
    }

    public void setStoreId(String storeId) {
	this.storeId = storeId;
    }

    public String getStoreName() {
	return storeName;
    }

    public void setStoreName(String storeName) {
	this.storeName = storeName;
    }

    public String getVisit() {
	return visit;
    }

    public void setVisit(String visit) {
	this.visit = visit;
    }

    public String getAddTime() {
	return addTime;
    }

    public void setAddTime(String addTime) {
	this.addTime = addTime;
    }

    public String getStoreLogo() {
	return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
	this.storeLogo = storeLogo;
    }

    public String getAddress() {
	return address;
    }

    public void setAddress(String address) {
	this.address = address;
    }

    public ArrayList<String> getGoodsImages() {
	return goodsImages;
    }

    public void setGoodsImages(ArrayList<String> goodsImages) {
	this.goodsImages = goodsImages;
    }

    /**
     * 是否包邮
     * @return
     */
    public Boolean isBaoXiao(){
	// Compares against the literal "1" with the constant on the left. A null or any other value
	// gives false, so the result is never null despite the Boolean type.
	return "1".equals(isBaoXiao);
    }
}
