package com.brivaza.buyer.model.myinfo;

import java.io.Serializable;

/**
 * One colour and size variant of a Goods entry. quantity sets which price tier applies; stock
 * stays as text. Fields default to empty or zero, not null.
 */
public class Goods$Specification implements Serializable {
	
	private String spec_id =	"";
	private int quantity = 		0;
	private String color = 		"";
	private String size = 		"";
	private String stock = 		"";
	
	public String getColor() {
		return color;
	}
	public int getQuantity() {
		return quantity;
	}
	
	public String getSize() {
		return size;
	}
	
	public String getSpec_id() {
		return spec_id;
	}
	
	public String getStock() {
		return stock;
	}
	
	public void setColor(String color) {
		this.color = color;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
}
