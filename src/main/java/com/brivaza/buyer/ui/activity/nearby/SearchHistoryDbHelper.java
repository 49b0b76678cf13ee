/*
 * Keeps search keyword history in a version 1 SQLite database with two tables of the same shape,
 * routewords and naviwords. Each table holds an autoincrement id and a keywords text column.
 * Callers pass an open SQLiteDatabase and a table name. insertKeyword adds a keyword only if that
 * exact text is absent, and queryRecentKeywords reads back the newest ten by id. Because
 * duplicates are skipped rather than moved, a repeated search keeps its original id and therefore
 * its original place in the history.
 */
package com.brivaza.buyer.ui.activity.nearby;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/***
 * @Description: 保存历史搜索的数据库帮助类
 */

public final class SearchHistoryDbHelper extends SQLiteOpenHelper {

    /* 创建搜索表 */
    private String routeTableSql = "create table routewords(id integer primary key autoincrement,keywords text)";
    private String naviTableSql = "create table naviwords(id integer primary key autoincrement,keywords text)";

    public SearchHistoryDbHelper(Context context, String databaseName) {
        // onCreate runs only when the database file is first created, and onUpgrade is empty, so
        // changes to the table SQL reach only new databases.
        super(context, databaseName, null, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * 插入当前搜索关键字
     * 
     * @param dataB
     * @param keyword
     *            搜索的关键字
     * @param tableName
     *            表名
     */
    protected static void insertKeyword(SQLiteDatabase dataB,
            String keyword, String tableName) {
        ContentValues values = new ContentValues();// 创建组装数据的类
        values.put("keywords", keyword);// 为插入的数据设置列名是keywords,列名的值是keyword
        // Exact-match lookup with the keyword bound as a parameter, so quotes inside it need no
        // escaping.
        Cursor cursor = dataB.query(tableName, null, "keywords=?",
                new String[] { keyword }, null, null, null);
        // 查询搜索表中该关键字是否存在
        if (!cursor.moveToNext()) {
            cursor.close();
            dataB.insert(tableName, "keywords", values);// 调用数据库插入方法插入数据
            Log.d("cursor", keyword);
        } else {
            cursor.close();
        }
    }

    private ArrayList<String> keywordList;// 搜索关键字集合

    /**
     * 查询表中的搜索记录
     * 
     * @param sdb
     * @param tableName
     *            表名
     * @return ArrayList<String> 保存所以符合条件查询出来的搜索关键字的集合
     */
    protected final ArrayList<String> queryRecentKeywords(SQLiteDatabase sdb,
            String tableName) {
        // A new list is built on each call, so a list returned earlier is not changed by later
        // queries.
        keywordList = new ArrayList<String>();
        // Orders by id descending with limit 0,10, so at most ten rows come back, newest first. An
        // empty table gives an empty list, not null.
        Cursor cur = sdb.rawQuery("select * from " + tableName
                + " order by id desc limit 0,10", null);
        while (cur.moveToNext()) {
            String dropname = cur
                    .getString(cur.getColumnIndex("keywords"));
            keywordList.add(dropname);
        }
        cur.close();
        return keywordList;
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {
        /* 创建表 */
        // 只运行一次
        arg0.execSQL(routeTableSql);// 创建路线搜索表
        arg0.execSQL(naviTableSql);// 创建导航搜索表
        Log.d("SearchDatabase", "数据库建表成功");
    }
}
