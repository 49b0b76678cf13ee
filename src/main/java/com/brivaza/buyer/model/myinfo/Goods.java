/*
 * Describes one cart item: its name, its store and goods ids, a list of price ranges and a list of
 * specifications, each specification with its own quantity. getGoodsTotal walks the specifications
 * and asks ShopCart to price each quantity against the shared price list, so both lists must be
 * set before it is called. Price and Specification are plain holders filled through setters or
 * deserialization.
 */
package com.brivaza.buyer.model.myinfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Goods implements Serializable {
	
	private String 						goods_name =	"";
	private String 						store_id =		"";
	private String 						goods_id =		"";
	/**
	 * _amount is stored and returned as is; getGoodsTotal does not read it.
	 */
	private int 						_amount =		0;
	private List<Goods.Price> 			_prices =		null;
	private List<Goods.Specification> 	spec_info =		null;
	
	
	/**
	 * Reads the quantity of the specification at that index. A null spec_info, or an index outside
	 * the list, throws.
	 */
	public int getCurrQuantity (int position) {
		return getSpec_info().get(position).getQuantity();
	}
	
	/**
	 * Each specification's quantity goes through ShopCart.getPriceByQuantity with the same price
	 * list, and that call sorts the list in place, so _prices is reordered by the first call. An
	 * empty spec_info returns 0.0, and a null one throws.
	 */
	public double getGoodsTotal () {
		int size = getSpec_info().size();
		double total = 0;
		for (int i = 0; i < size; i++) {
			// the running total is rounded back to double after every addition
			BigDecimal current = new BigDecimal(total + "");
			double value = ShopCart.getPriceByQuantity(get_prices(), getSpec_info().get(i).getQuantity());
			total = current.add(new BigDecimal(value + "")).doubleValue();
		}
		return total;
	}
	
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public List<Goods.Specification> getSpec_info() {
		return spec_info;
	}
	public String getStore_id() {
		return store_id;
	}
	public int get_amount() {
		return _amount;
	}
	public List<Goods.Price> get_prices() {
		return _prices;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setSpec_info(List<Goods.Specification> spec_info) {
		this.spec_info = spec_info;
	}
	
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public void set_amount(int _amount) {
		this._amount = _amount;
	}
	public void set_prices(List<Goods.Price> _prices) {
		this._prices = _prices;
	}
	

	public static class Price implements Serializable {
	
		private String price_id =		"";
		private String lower_limit =	"";
		private String upper_limit =	"";
		private String price =			"";
	
		public String getLower_limit() {
			return lower_limit;
		}
		public String getPrice() {
			return price;
		}
		public String getPrice_id() {
			return price_id;
		}
		public String getUpper_limit() {
			return upper_limit;
		}
	
		public void setLower_limit(String lower_limit) {
			this.lower_limit = lower_limit;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setPrice_id(String price_id) {
			this.price_id = price_id;
		}
		public void setUpper_limit(String upper_limit) {
			this.upper_limit = upper_limit;
		}
	
	
	}

	public static class Specification implements Serializable {
	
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
}
