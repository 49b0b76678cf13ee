package com.brivaza.buyer.model.myinfo;

import java.util.List;

/**
 * All three lists start as null and stay null until set, so callers must check before iterating.
 */
public class Region {
	
	private List<Region$City> city =			null;
	private List<Region$County> county = 		null;
	private List<Region$Province> province =	null;
	
	public List<Region$City> getCity() {
		return city;
	}
	public List<Region$County> getCounty() {
		return county;
	}
	public List<Region$Province> getProvince() {
		return province;
	}
	public void setCity(List<Region$City> city) {
		this.city = city;
	}
	public void setCounty(List<Region$County> county) {
		this.county = county;
	}
	public void setProvince(List<Region$Province> province) {
		this.province = province;
	}
	
}
