/*
 * Describes a card setup: a list of card levels, an int cc_id, an integral ratio, a status and a
 * sync status. Each level is a CardExtendsEntity, and NewCloudCard reuses the same nested type for
 * its own list of levels. All accessors read and write their fields directly.
 */
package com.brivaza.buyer.model.cloudcard_info;

import java.util.List;

public class CloudSet {

	/**
	 * Null until set. The getter returns the stored list itself, so changes made through its
	 * result also change this object.
	 */
	private List<CardExtendsEntity> cardExtends ;
	private int cc_id ;
	private String integral_ratio ;
	private String status ;
	private String wx_sync_status ;

	public List<CardExtendsEntity> getCardExtends() {
		return cardExtends;
	}
	public int getCc_id() {
		return cc_id;
	}
	public String getIntegral_ratio() {
		return integral_ratio;
	}
	public String getStatus() {
		return status;
	}
	public String getWx_sync_status() {
		return wx_sync_status;
	}
	public void setCardExtends(List<CardExtendsEntity> cardExtends) {
		this.cardExtends = cardExtends;
	}
	public void setCc_id(int cc_id) {
		this.cc_id = cc_id;
	}
	public void setIntegral_ratio(String integral_ratio) {
		this.integral_ratio = integral_ratio;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWx_sync_status(String wx_sync_status) {
		this.wx_sync_status = wx_sync_status;
	}

	/**
	 * Declared static, so instances exist on their own without any enclosing CloudSet.
	 */
	public static class CardExtendsEntity {
		private String cce_id ;
		private String level ;
		/**
		 * name, discount and upgrade_money default to empty strings, and is_free_shipping and
		 * members default to "0". An unset value therefore reads as empty or "0" rather than null,
		 * while cce_id and level have no default and start as null.
		 */
		private String name = "";
		private String discount = "" ;
		/**
		 * Unlike CloudCardEntity, where is_free_shipping is an int, this field is a String that
		 * defaults to "0".
		 */
		private String is_free_shipping = "0";
		private String upgrade_money = "";
		private String members = "0";
		public String getCce_id() {
			return cce_id;
		}
		public String getDiscount() {
			return discount;
		}
		public String getIs_free_shipping() {
			return is_free_shipping;
		}
		public String getLevel() {
			return level;
		}
		public String getMembers() {
			return members;
		}
		public String getName() {
			return name;
		}
		public String getUpgrade_money() {
			return upgrade_money;
		}
		public void setCce_id(String cce_id) {
			this.cce_id = cce_id;
		}
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public void setIs_free_shipping(String is_free_shipping) {
			this.is_free_shipping = is_free_shipping;
		}
		public void setLevel(String level) {
			this.level = level;
		}
		public void setMembers(String members) {
			this.members = members;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setUpgrade_money(String upgrade_money) {
			this.upgrade_money = upgrade_money;
		}
	}
	
	
}
