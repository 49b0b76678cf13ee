/*
 * Opens brivaza.db through OrmLite and manages its schema. onCreate builds one table for each
 * entity class in tableClass. onUpgrade drops each of those tables and calls onCreate again, so
 * any version change rebuilds the schema from scratch. A SQLException in either step is logged and
 * rethrown unchecked, which makes opening the database fail.
 */
package com.brivaza.buyer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brivaza.buyer.model.FootMarkModle;
import com.brivaza.buyer.model.login.User;
import com.brivaza.buyer.model.search.SearchHistory;
import com.brivaza.buyer.model.track.Track;
import com.brivaza.buyer.model.track.Track.TrackInfo;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * OrmLite数据库帮助类
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "brivaza.db";
	/**
	 * Raising this number runs onUpgrade, which drops and recreates every table in tableClass, so
	 * all rows stored in brivaza.db are lost on upgrade.
	 */
	private static final int DATABASE_VERSION = 6;

	/**
	 * Entity classes whose tables this helper owns; onCreate and onUpgrade both walk this array in
	 * order. A class added here gets its table only on a fresh install or after DATABASE_VERSION
	 * is raised, because onCreate runs only when the database file is first created.
	 */
	private Class<?>[] tableClass = { FriendMessageItem.class, MessageContent.class, User.class,
			Track.class, TrackInfo.class, SearchHistory.class, FootMarkModle.class };

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onCreate(android
	 * .database.sqlite.SQLiteDatabase,
	 * com.j256.ormlite.support.ConnectionSource)
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			for (Class<?> clazz : tableClass) {
				// createTable fails if the table already exists, which is why onUpgrade drops
				// everything before calling back here.
				TableUtils.createTable(connectionSource, clazz);
			}
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onUpgrade(android
	 * .database.sqlite.SQLiteDatabase,
	 * com.j256.ormlite.support.ConnectionSource, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			for (Class<?> clazz : tableClass) {
				// The true flag ignores errors, so a table missing from an older schema does not
				// stop the upgrade.
				TableUtils.dropTable(connectionSource, clazz, true);
			}
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

}
