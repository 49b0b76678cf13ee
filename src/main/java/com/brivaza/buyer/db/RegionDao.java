package com.brivaza.buyer.db;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.model.RegionLocation;
import com.j256.ormlite.dao.Dao;

/**
 * 地区数据库查询
 */
public final class RegionDao {

	private RegionDao() {
	}

	/**
	 * The region whose gb_code is regionId, from the local region database; null when none matches
	 * or the database can't be read.
	 */
	public static RegionLocation findById(int regionId) {
		try {
			Dao<RegionLocation, Integer> dao = AppManager.getLocalDb().getDao(RegionLocation.class);
			return dao.queryBuilder().where().eq("gb_code", regionId).queryForFirst();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
