/*
 * Holds one transaction notice for an order: ids, title and content, a created time, amounts and
 * status kept as strings, the goods involved, two preformatted time strings and an isshow flag. It
 * implements Serializable, so it can be written with Java serialization, and it has plain getters
 * and setters with no derived values.
 */
package com.brivaza.buyer.model.message;

import com.brivaza.buyer.model.market.Goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this object also writes each Goods in goodsInfo, so Goods must itself be
 * Serializable or writing fails with NotSerializableException. With no serialVersionUID declared,
 * field changes also stop older serialized copies from being read.
 */
public class Transcation implements Serializable{

	  private String orderId;
	  
	  private String title;
	  
	  private String content;
	  
	  private long created;
	  
	  private String infoId;
	  
	  private String returnType;
	  
	  /**
	   * freight, totalAmount and goodsPrice are strings, so nothing here parses or sums them.
	   */
	  private String freight;
	  
	  private String orderNumber;
	  
	  private String totalAmount;
		
	  private String status;

	  private  ArrayList<Goods> goodsInfo ;
	  
	  private String goodsPrice;
	 
	  private   String  goodsImage;
	  
	  private  String headTime ;
	 
	  private String bodyTime ;
		
	  /**
	   * Defaults to false; it is read through getisIsshow and written through setIsshow.
	   */
	  private boolean isshow = false;
	  
	public String getBodyTime() {
		return bodyTime;
	}

	public String getContent() {
		return content;
	}

	public long getCreated() {
		return created;
	}

	public String getFreight() {
		return freight;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public ArrayList<Goods> getGoodsInfo() {
		// Returns the list itself, so changes made through it affect this object.
		return goodsInfo;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public String getHeadTime() {
		return headTime;
	}

	public String getInfoId() {
		return infoId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getTotalAmount() {
		return totalAmount;
	}
	public boolean getisIsshow() {
		return isshow;
	}

	public void setBodyTime(String bodyTime) {
		this.bodyTime = bodyTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public void setGoodsInfo(ArrayList<Goods> goodsInfo) {
		this.goodsInfo = goodsInfo;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setHeadTime(String headTime) {
		this.headTime = headTime;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}


}
