/*
 * An ORMLite row of a past search keyword for a user; getInstance builds one stamped with the
 * current time in milliseconds.
 */
package com.brivaza.buyer.model.search;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史记录
 * 
 */
@DatabaseTable(tableName = "e_searchhistroy")
public class SearchHistory {

	@DatabaseField(canBeNull = false, index = true)
	private long time;

	@DatabaseField(canBeNull = false, index = true)
	private String userId;

	/**
	 * The keyword is the table's id, so one keyword maps to one row whatever its userId.
	 */
	@DatabaseField(id = true)
	private String key;

	public static SearchHistory getInstance(String key, String userId) {
		SearchHistory history = new SearchHistory();
		history.key = key;
		history.time = System.currentTimeMillis();
		history.userId = userId;
		return history;
	}

	public String getKey() {
		return key;
	}

	public long getTime() {
		return time;
	}
}
