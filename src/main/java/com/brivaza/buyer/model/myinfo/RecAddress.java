/*
 * Serializable record of one receiving address: ids for the address, user and region, the region
 * name, consignee, street address, zip code, landline and mobile numbers, a dft flag and a type.
 * Every field starts non-null, so each getter on a new instance returns text until a setter stores
 * null.
 */
package com.brivaza.buyer.model.myinfo;

import java.io.Serializable;

public class RecAddress implements Serializable {

	private String 	addr_id =	"";
	private String	user_id =	"";
	private String 	consignee =	"";
	private String 	region_id =	"";
	private String	region_name="";
	private String 	address =	"";
	private String 	zipcode =	"";
	private String 	phone_tel =	"";
	private String 	phone_mob =	"";
	/**
	 * dft is the only field with a non-empty default, "0". The others start as "", so code that
	 * checks dft sees "0" on a fresh object.
	 */
	private String	dft =		"0";
	private String  type =		"";
	
	
	public String getAddr_id() {
		return addr_id;
	}
	public String getAddress() {
		return address;
	}
	public String getConsignee() {
		return consignee;
	}
	public String getDft() {
		return dft;
	}
	public String getPhone_mob() {
		return phone_mob;
	}
	public String getPhone_tel() {
		return phone_tel;
	}
	
	public String getRegion_id() {
		return region_id;
	}
	public String getRegion_name() {
		return region_name;
	}
	
	public String getType() {
		return type;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setAddr_id(String addr_id) {
		this.addr_id = addr_id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public void setDft(String dft) {
		this.dft = dft;
	}
	public void setPhone_mob(String phone_mob) {
		this.phone_mob = phone_mob;
	}
	public void setPhone_tel(String phone_tel) {
		this.phone_tel = phone_tel;
	}
	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	
}
