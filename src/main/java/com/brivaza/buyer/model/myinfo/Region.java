package com.brivaza.buyer.model.myinfo;

import java.util.List;

/**
 * All three lists start as null and stay null until set, so callers must check before iterating.
 */
public class Region {
	
	private List<Region.City> city =			null;
	private List<Region.County> county = 		null;
	private List<Region.Province> province =	null;
	
	public List<Region.City> getCity() {
		return city;
	}
	public List<Region.County> getCounty() {
		return county;
	}
	public List<Region.Province> getProvince() {
		return province;
	}
	public void setCity(List<Region.City> city) {
		this.city = city;
	}
	public void setCounty(List<Region.County> county) {
		this.county = county;
	}
	public void setProvince(List<Region.Province> province) {
		this.province = province;
	}
	

	/**
	 * Adds nothing to Region.BaseLocation; the type only keeps county lists distinct.
	 */
	public static class County extends Region.BaseLocation {
	
	}

	/**
	 * Adds nothing to Region.BaseLocation; the type only marks province entries apart.
	 */
	public static class Province extends Region.BaseLocation {
	
	}

	/**
	 * Adds nothing to Region.BaseLocation; the type only keeps city lists distinct.
	 */
	public static class City extends Region.BaseLocation {
	
	}

	/**
	 * Shared id, name and parent fields for every region level. They default to empty strings rather
	 * than null.
	 */
	public static class BaseLocation {
	
		private String region_id = 		"";
		private String region_name = 	"";
		private String parent_id =		"";
	
	
		public String getParent_id() {
			return parent_id;
		}
		public String getRegion_id() {
			return region_id;
		}
		public String getRegion_name() {
			return region_name;
		}
		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}
		public void setRegion_id(String region_id) {
			this.region_id = region_id;
		}
		public void setRegion_name(String region_name) {
			this.region_name = region_name;
		}
	
	
	}
}
