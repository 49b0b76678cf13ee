/*
 * Describes one province, city or district row, mapped both to the ORMLite table "region" and to
 * JSON keys through matching column and serialized names, and offers static lookups over the
 * region tree. Rows link to their parent through parent_code, so getProvinces asks for the
 * children of REGION_CHINA_ID (2) and getInlandProvinces then drops the codes 474, 475 and 476.
 * getSubRegion reads through LocalDataStore and never returns null, while getRegionLocation
 * queries the DAO directly and can return null. searchRegion and searchRegionIndex scan a list
 * already loaded by these calls.
 */
package com.brivaza.buyer.model;

import com.brivaza.buyer.AppManager;
import com.brivaza.buyer.db.LocalDataStore;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 省市区位置
 * 
 */
@DatabaseTable(tableName = "region")
public class RegionLocation {

  public static final int REGION_PROVINCE_LEVEL = 1;
  public static final int REGION_CITY_LEVEL = 2;
  /**
   * getProvinces passes this as the parent code, so provinces are the rows whose parent_code
   * equals 2.
   */
  public static final int REGION_CHINA_ID = 2;
  public static final int REGION_HONGKONG_ID = 474;
  public static final int REGION_AOMENG_ID = 475; // 澳门
  public static final int REGION_TAIWAN_ID = 476; // 台湾
  public static final int REGION_OVERSEA_ID = 477; // 海外

  /**
   * Local primary key that ORMLite generates on insert, separate from the region code kept in
   * region_id.
   */
  @DatabaseField(generatedId = true)
  private int _id;

  /**
   * Region code used for parent links, searches and the comparisons in isHKMT and isCounty; it
   * defaults to 0 when no value is supplied.
   */
  @SerializedName("gb_code")
  @DatabaseField(columnName = "gb_code")
  private int region_id = 0;

  @SerializedName("area_name")
  @DatabaseField(columnName = "area_name")
  private String region_name = "";

  @SerializedName("parent_code")
  @DatabaseField(columnName = "parent_code")
  private int parent_id;

  @SerializedName("zip_code")
  @DatabaseField(columnName = "zip_code")
  private int zipCode;

  public final static int NATIONALITY_CHINA = 1;

  public static HashMap<Integer, ArrayList<String>> getBigRegionsProvince(
      int nation_id) {
    HashMap<Integer, ArrayList<String>> result = new HashMap<Integer, ArrayList<String>>();
    return result;
  };

  /**
   * @Title: getInlandProvinces
   * @Description: 获取不含港澳台省份,特别注意方法结果集是否为空。
   * @return ArrayList<RegionLocation> 返回类型
   */
  public static ArrayList<RegionLocation> getInlandProvinces() {
    ArrayList<RegionLocation> provinces = getProvinces();
    ArrayList<RegionLocation> inlandProvinces = new ArrayList<RegionLocation>();
    for (RegionLocation item : provinces) {
      if (!item.isHKMT()) {
        inlandProvinces.add(item);
      }
    }
    return inlandProvinces;
  }

  public static ArrayList<RegionLocation> getProvinces() {
    return getSubRegion(REGION_CHINA_ID);
  }

  /**
   * Unlike getSubRegion, returns null both for an empty result and after any exception, which is
   * printed first, so callers must check for null.
   */
  public static ArrayList<RegionLocation> getRegionLocation(int parentCode) {
    try {
      Dao<RegionLocation, Integer> dao = AppManager.getLocalDb().getDao(RegionLocation.class);
      QueryBuilder<RegionLocation, Integer> queryBuilder = dao.queryBuilder();
      Where<RegionLocation, Integer> where = queryBuilder.where().eq("parent_code",
          parentCode);
      dao.queryBuilder().setWhere(where);
      ArrayList<RegionLocation> regions = (ArrayList<RegionLocation>) queryBuilder.query();
      if (regions != null && regions.size() > 0) {
        return regions;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Turns a null from the store into an empty list, so loops such as the one in getInlandProvinces
   * need no null check.
   */
  public static ArrayList<RegionLocation> getSubRegion(int parent_id) {
    ArrayList<RegionLocation> locations = LocalDataStore.getRegionsByParentCode(parent_id);
    if (locations == null) {
      locations = new ArrayList<RegionLocation>();
    }
    return locations;
  }

  /**
   * Treats every code above 477 as a county; for example 478 gives true and 477 gives false.
   */
  public static boolean isCounty(int region_id) {
    return region_id > REGION_OVERSEA_ID;
  }

  /**
   * 搜索省市区
   * 
   */
  public static RegionLocation searchRegion(List<RegionLocation> regions,
      int region_id) {

    // Linear scan that returns the first region whose code matches, or null for a null list or no
    // match.
    if (regions != null) {
      for (RegionLocation r : regions) {
        if (r.getRegionId() == region_id) {
          return r;
        }
      }
    }

    return null;
  }

  /**
   * Same scan as searchRegion but returns the position, or -1 for a null list or no match; e.g.
   * codes [10, 20, 30] with 20 give 1.
   */
  public static int searchRegionIndex(List<RegionLocation> regions,
      int region_id) {
    if (regions != null) {
      for (int i = 0; i < regions.size(); i++) {
        RegionLocation r = regions.get(i);
        if (r.getRegionId() == region_id) {
          return i;
        }
      }
    }
    return -1;
  }

  public int getParentId() {
    return parent_id;
  }

  public int getParent_id() {
    return parent_id;
  }

  /**
   * @return the region_id
   */
  public int getRegionId() {
    return region_id;
  }

  public String getRegionName() {
    return region_name;
  }

  public int getZipCode() {
    return zipCode;
  }

  public int get_id() {
    return _id;
  }

  /**
   * True only for the codes 474, 475 and 476; getInlandProvinces uses it to leave those out.
   */
  public boolean isHKMT() {
    return (region_id == REGION_HONGKONG_ID || region_id == REGION_AOMENG_ID || region_id == REGION_TAIWAN_ID);
  }

  public void setParentCode(int cod) {
    parent_id = cod;
  }

  public void setRegionId(int region_id) {
    this.region_id = region_id;
  }

  public void setRegionName(String region_name) {
    this.region_name = region_name;
  }

  public void setZipCode(int cod) {
    zipCode = cod;
  }

  public void set_id(int _id) {
    this._id = _id;
  }

  @Override
  public String toString() {
    // Returns the name, or an empty string when it is null, so the text shown for a region is
    // never null.
    String name = "";
    if (region_name == null) {
      name = "";
    } else {
      name = region_name;
    }
    return name;
  }
}
