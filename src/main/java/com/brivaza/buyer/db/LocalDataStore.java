/*
 * Static helpers around local storage: OrmLite DAOs from AppManager.getDatabaseHelper() for track,
 * footprint and search-history rows, the DAO from AppManager.getLocalDb() for regions, and
 * per-user SharedPreferences files for track counters. Each database method catches its own
 * exception and prints the stack trace. Methods that return a value fall back to 0, false, null or
 * an empty list, so callers learn of failure only through that result. All work runs on the
 * calling thread.
 */
package com.brivaza.buyer.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivaza.buyer.AccountManager;
import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.model.RegionLocation;
import com.brivaza.buyer.model.market.Goods;
import com.brivaza.buyer.model.search.SearchHistory;
import com.brivaza.buyer.model.track.Track;
import com.brivaza.buyer.model.track.Track.TrackInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存在本地数据库的数据类
 */
public final class LocalDataStore {

	/**
	 * 清空本地订阅缓存
	 * 
	 * @return
	 */
	public static int deleteAllTracks() {
		// The returned count covers only Track rows. TrackInfo rows are cleared as well, but their
		// count is not added, and they stay if the Track delete throws.
		int ret = 0;
		try {
			ret = AppManager.getDatabaseHelper().getDao(Track.class).deleteBuilder().delete();
			AppManager.getDatabaseHelper().getDao(TrackInfo.class)
					.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 更新订阅信息的订阅状态
	 * 
	 * @param userId
	 * @param id
	 * @param belong
	 * @param follow
	 * @return
	 */
	public static int updateTrackFollow(String userId, int id, int belong,
			int follow) {
		int ret = 0;
		try {
			// Sets the follow column on Track rows whose id, belong and userId all match, and
			// returns the number of rows changed: 0 when none match or on error. Followable passes
			// 1 after a follow and -1 after an unfollow.
			Dao<Track, ?> dao = AppManager.getDatabaseHelper().getDao(Track.class);
			UpdateBuilder<Track, ?> updateBuilder = dao.updateBuilder();
			updateBuilder.updateColumnValue("follow", follow);
			Where where = updateBuilder.where();
			where.eq("id", id).and().eq("belong", belong).and()
					.eq("userId", userId);
			updateBuilder.setWhere(where);
			PreparedUpdate<Track> preparedUpdate = updateBuilder.prepare();
			ret = dao.update(preparedUpdate);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取地区列表
	 * 
	 * @param parent_code
	 * @return
	 */
	public static ArrayList<RegionLocation> getRegionsByParentCode(
			int parent_code) {
		ArrayList<RegionLocation> mRegions;
		try {
			Dao<RegionLocation, Integer> dao = AppManager.getLocalDb().getDao(
					RegionLocation.class);
			QueryBuilder<RegionLocation, Integer> queryBuilder = dao
					.queryBuilder();
			// Selects the child regions of parent_code from the region database. Any exception
			// yields null rather than an empty list, so callers must check for null.
			queryBuilder.where().eq("parent_code", parent_code);
			mRegions = (ArrayList<RegionLocation>) dao.query(queryBuilder
					.prepare());
		} catch (Exception e) {
			mRegions = null;
			e.printStackTrace();
		}
		return mRegions;
	}

	/**
	 * 根据分页获取足迹记录
	 * 
	 * @param offset
	 *            页码，每页20条
	 * @return
	 */
	public static ArrayList<FootMarkModle> getFootMarks(long offset) {
		ArrayList<FootMarkModle> ret = null;
		try {
			// offset is a page index, not a row offset: offset 2 skips 40 rows and returns rows 40
			// to 59 of the current user's footprints, newest date first. Returns null on
			// SQLException.
			ret = (ArrayList<FootMarkModle>) AppManager.getDatabaseHelper()
					.getDao(FootMarkModle.class).queryBuilder()
					// 最多读取 20 条记录
					.limit(20L)
					.offset(20 * offset)
					.orderBy("date", false)
					.where()
					.eq("userId", AccountManager.getInstance().getUser().getUid())
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取搜索历史记录
	 * 
	 * @param user
	 * @return
	 */
	public static List<SearchHistory> getSearchHistory(String user) {
		List<SearchHistory> ret = new ArrayList<SearchHistory>(0);
		try {
			QueryBuilder qb = AppManager.getDatabaseHelper()
					.getDao(SearchHistory.class).queryBuilder();
			qb.setWhere(qb.where().eq("userId", user));
			// Results are newest first by time; the list stays empty if the query fails.
			ret = qb.orderBy("time", false).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 更新订阅列表数量
	 * 
	 * @param context
	 * @param userId
	 * @param typeEvent
	 * @param belong
	 * @param num
	 */
	public static void updateTrackCount(Context context, String userId,
			int typeEvent, int belong, int num) {
		// Each user has a separate preferences file named track_count_ plus the user id. belong
		// picks goods (1), store (2) or market (3), and typeEvent picks follow (1), comment (3) or
		// watched (4), to build the key.
		String name = "track_count_" + userId;
		SharedPreferences preferences = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		String key = null;
		int value = 0;

		switch (belong) {
		case 1:
			// 商品
			switch (typeEvent) {
			case 1:
				key = "follow_goods_count";
				break;
			case 3:
				key = "comment_goods_count";
				break;
			case 4:
				key = "watched_goods_count";
				break;
			}
			break;
		case 2:
			// 店铺
			switch (typeEvent) {
			case 1:
				key = "follow_store_count";
				break;
			case 3:
				key = "comment_store_count";
				break;
			case 4:
				key = "watched_store_count";
				break;
			}
			break;
		case 3:
			// 市场
			switch (typeEvent) {
			case 1:
				key = "follow_market_count";
				break;
			case 3:
				key = "comment_market_count";
				break;
			case 4:
				key = "watched_market_count";
				break;
			}
			break;
		}
		if (key != null) {
			value = preferences.getInt(key, 0);
		}
		// num is a delta and the stored value is clamped at 0. A stored 0 with num -1 saves 0; a
		// stored 3 with num 1 saves 4.
		value = value + num;
		if (value < 0) {
			value = 0;
		}

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 保存商品足迹
	 * 
	 * @param gm
	 */
	public static void saveFootMark(Goods gm) {
		// getInstance returns null when no user is logged in or the uid is empty, and then nothing
		// is saved.
		FootMarkModle fm = FootMarkModle.getInstance(gm);
		if (fm != null) {
			try {
				Dao<FootMarkModle, Integer> dao = AppManager.getDatabaseHelper().getDao(
						FootMarkModle.class);

				String user = "";
				if (AccountManager.getInstance().getUser() != null) {
					user = AccountManager.getInstance().getUser().getUid();
				}

				List<FootMarkModle> footmarks;
				QueryBuilder<FootMarkModle, Integer> builder = dao
						.queryBuilder();
				// Looks for this user's earlier goods footprint (belong 1) with the same goods id.
				// Viewing the same goods again then refreshes one row instead of adding another.
				footmarks = builder.where().eq("userId", user).and()
						.eq("id", gm.getGoodsId()).and().eq("belong", 1)
						.query();
				if (footmarks != null && footmarks.size() > 0) {
					FootMarkModle old = footmarks.get(0);
					UpdateBuilder<FootMarkModle, Integer> updateBuilder = dao
							.updateBuilder();
					updateBuilder.updateColumnValue("name", fm.getName());
					updateBuilder.updateColumnValue("image", fm.getImage());
					updateBuilder.updateColumnValue("price", fm.getPrice());
					updateBuilder.updateColumnValue("address", fm.getAddress());
					updateBuilder.updateColumnValue("date",
							System.currentTimeMillis());
					// The update is keyed on the generated tid of the first match and resets date
					// to now, which moves the row to the front of getFootMarks.
					updateBuilder.setWhere(updateBuilder.where().eq("tid",
							old.getTid()));
					updateBuilder.update();
				} else {
					// No earlier row exists, so the freshly built record is stored.
					dao.createOrUpdate(fm);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存搜索历史记录
	 * 
	 * @param sh
	 * @return
	 */
	public static boolean saveSearchHistory(SearchHistory sh) {
		boolean ret = false;
		try {
			Dao<SearchHistory, Integer> dao = AppManager.getDatabaseHelper().getDao(
					SearchHistory.class);
			// Inserts sh, or updates the row if its id already exists. True means no SQLException
			// was thrown.
			dao.createOrUpdate(sh);
			ret = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 清空历史记录
	 */
	public static void clearSearchHistory() {
		try {
			Dao<SearchHistory, Integer> dao = AppManager.getDatabaseHelper().getDao(
					SearchHistory.class);
			// Deletes every search-history row with no userId filter, clearing the history of all
			// users.
			dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除搜索历史记录
	 * 
	 * @return
	 */
	public static boolean deleteSearchHistory(SearchHistory sh) {
		boolean ret = false;
		try {
			Dao<SearchHistory, Integer> dao = AppManager.getDatabaseHelper().getDao(
					SearchHistory.class);
			dao.delete(sh);
			ret = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
