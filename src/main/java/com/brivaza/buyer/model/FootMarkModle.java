/*
 * OrmLite entity for one footprint row in e_footmark, recording that a user viewed a goods item or
 * a market. The two getInstance factories build a row from the domain object and stamp it with the
 * current time and the logged-in user's uid. They return null when there is no user or the uid is
 * empty, and LocalDataStore.saveFootMark relies on that null to skip saving.
 */
package com.brivaza.buyer.model;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.market.MarketDetail;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的足迹记录实体类
 *
 */
@DatabaseTable(tableName = "e_footmark")
public class FootMarkModle {

    /**
     * Generated primary key. It is distinct from id, which holds the viewed item's own id as text.
     * saveFootMark updates existing rows by this key.
     */
    @DatabaseField(generatedId = true)
    private int tid;

    /**
     * 名称
     */
    @DatabaseField
    private String name = "";

    /**
     * 商品Id,或者店铺Id，或者市场Id
     */
    @DatabaseField
    private String id = "";

    /**
     * 商品Image
     */
    @DatabaseField
    private String image = "";

    /**
     * 商品Price,店铺，地区有
     */
    @DatabaseField
    private String price = "";

    /**
     * 店铺，商品有此属性
     */
    @DatabaseField
    private String address = "";

    /**
     * Neither factory sets json, so rows built by them keep the empty default.
     */
    @DatabaseField
    private String json = "";

    /**
     * Milliseconds from System.currentTimeMillis; getFootMarks sorts on it, newest first. Because
     * the field is boxed, a row built by hand may hold null.
     */
    @DatabaseField
    private Long date;

    /**
     * user Id
     */
    @DatabaseField
    private String userId = "";

    /**
     * 商品，店铺，地区
     */
    @DatabaseField
    private int belong;

    public String getAddress() {
	return address;
    }

    public int getBelong() {
	return belong;
    }

    public Long getDate() {
	return date;
    }

    public String getId() {
	return id;
    }

    public String getImage() {
	return image;
    }

    public String getJson() {
	return json;
    }

    public String getName() {
	return name;
    }

    public String getPrice() {
	return price;
    }

    public int getTid() {
	return tid;
    }

    public String getUserId() {
	return userId;
    }


    public void setAddress(String address) {
	this.address = address;
    }

    public void setBelong(int belong) {
	this.belong = belong;
    }

    public void setDate(Long date) {
	this.date = date;
    }

    public void setId(String id) {
	this.id = id;
    }

    public void setImage(String image) {
	this.image = image;
    }

    public void setJson(String json) {
	this.json = json;
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setPrice(String price) {
	this.price = price;
    }

    public void setTid(int tid) {
	this.tid = tid;
    }

    public void setUserId(String userId) {
	this.userId = userId;
    }

    public static FootMarkModle getInstance(Goods model) {
	FootMarkModle ret = null;
	FootMarkModle f = new FootMarkModle();
	f.setId(model.getGoodsId() + "");
	f.setPrice(model.getGoodsPrice() + "");
	// Goods rows use belong 1, which saveFootMark matches on when looking for an earlier visit.
	f.setBelong(1);
	f.setImage(model.getGoodsImage());
	f.setDate(System.currentTimeMillis());
	f.setAddress(model.getGoodsAddress());
	if (AccountManager.getInstance().getUser() != null) {
	    f.setUserId(AccountManager.getInstance().getUser().getUid());
	    f.setName(model.getGoodsName());
	    // An empty uid still yields null, so the caller saves nothing.
	    if (!f.getUserId().equals("")) {
		ret = f;
	    }
	}

	return ret;
    }

    public static FootMarkModle getInstance(MarketDetail market) {
	FootMarkModle ret = null;
	FootMarkModle f = new FootMarkModle();
	f.setId(market.getMarketId() + "");
	f.setName(market.getMarketName());
	// Market rows use belong 2 and leave price and image at their empty defaults.
	f.setBelong(2);
	f.setDate(System.currentTimeMillis());
	f.setAddress(market.getMarketAddress());
	if (AccountManager.getInstance().getUser() != null) {
	    f.setUserId(AccountManager.getInstance().getUser().getUid());
	    if (!f.getUserId().equals("")) {
		ret = f;
	    }
	}
	return ret;
    }

}
