/*
 * Represents one region row, stored by ORMLite in the region table and also parsed by Gson, which
 * maps cityId and cityName onto region_id and region_name. The _id column is the database key, but
 * equality and hashing use region_id and short_name, so rows with different _id values can still
 * compare equal. sortLetters lives only in memory.
 */
package com.brivaza.buyer.model.home.selectcity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "region")
public class SelectCity {
	@SerializedName(value = "cityId")
	@DatabaseField
	private int region_id;
	@DatabaseField(id = true)
	private int _id;
	@DatabaseField
	private int parent_id;
	@DatabaseField
	private int zip_code;
	@SerializedName(value = "cityName")
	@DatabaseField
	private String region_name;
	@DatabaseField
	private String short_name;
	@DatabaseField
	private int level;
	/**
	 * Not a database column, so its value is lost when a row is read back from the table. Set it
	 * with setSortLetters.
	 */
	private String sortLetters;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SelectCity other = (SelectCity) obj;
		if (region_id != other.region_id)
			return false;
		if (short_name == null) {
			if (other.short_name != null)
				return false;
		} else if (!short_name.equals(other.short_name))
			return false;
		return true;
	}

	public int getId() {
		return _id;
	}

	public int getLevel() {
		return level;
	}

	public int getParentId() {
		return parent_id;
	}

	/**
	 * @return the cityId
	 */
	public int getRegionId() {
		return region_id;
	}

	/**
	 * @return the cityName
	 */
	public String getRegionName() {
		return region_name;
	}

	/**
	 * @return the short_name
	 */
	public String getShortName() {
		return short_name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public int getZipCode() {
		return zip_code;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Combines the same two fields that equals compares, so equal objects get equal hashes. A
		// null short_name adds 0; for example, region_id 5 with a null short name gives 31*(31+5)
		// = 1116.
		result = prime * result + region_id;
		result = prime * result
				+ ((short_name == null) ? 0 : short_name.hashCode());
		return result;
	}

	public void setRegionId(int region_id) {
		this.region_id = region_id;
	}

	/**
	 * @param short_name
	 *            the short_name to set
	 */
	public void setShortName(String short_name) {
		this.short_name = short_name;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
