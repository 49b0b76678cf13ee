/*
 * Opens region.db in the app's database directory and hands out OrmLite DAOs for it. On first use
 * it copies the file from the raw region resource. The constructor does the open. getDao, isOpen
 * and close all handle a failed open, in which case connectionSource stays null.
 */
package com.brivaza.buyer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brivaza.buyer.R;
import com.brivaza.lib.util.ToastUtils;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * 地区数据库操作工具类
 */
public final class RegionDatabase {
	private Context context;
	private AndroidConnectionSource connectionSource;

	public RegionDatabase(Context context) {
		this.context = context;
		File file = context.getDatabasePath("region.db");
		openRegionDatabase(file);
	}

	@SuppressWarnings("resource")
	private AndroidConnectionSource openRegionDatabase(File file) {
		try {
			if (!file.exists()) {
				// 首次使用时从raw资源复制地区数据库
				File temp = new File(file.getPath() + ".tmp");
				InputStream input = context.getResources().openRawResource(
						R.raw.region);
				try {
					FileOutputStream output = new FileOutputStream(temp);
					try {
						int size = 0;
						byte[] buffer = new byte[1024];
						while ((size = input.read(buffer)) > 0) {
							output.write(buffer, 0, size);
						}
					} finally {
						output.close();
					}
				} finally {
					input.close();
				}
				// A failed rename throws, is caught below, shows the storage toast and leaves
				// connectionSource null.
				if (!temp.renameTo(file)) {
					throw new IOException("rename failed: " + temp.getPath());
				}
			}
			SQLiteDatabase database = SQLiteDatabase.openDatabase(
					file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
			connectionSource = new AndroidConnectionSource(database);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(context, "创建数据库失败，请确认是否有足够的存储空间");
		}
		return connectionSource;
	}

	public final <D extends Dao<T, ?>, T> D getDao(Class<T> clazz)
			throws SQLException {
		D dao = null;
		// Returns null rather than throwing when the database failed to open.
		if (connectionSource != null) {
			dao = DaoManager.createDao(connectionSource, clazz);
		}

		return dao;
	}

	public final boolean isOpen() {
		if (connectionSource == null) {
			return false;
		}
		return connectionSource.isOpen();
	}

	public final void close() {
		if (connectionSource != null) {
			connectionSource.close();
		}
	}

}
