/*
 * Collects search hits from one or more pages along with a count string taken from the server
 * reply. append adds a later page's items after those already held, while replace drops them in
 * favour of a fresh result; both take over the newer object's count.
 */
package com.brivaza.buyer.model.search;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Java Bean: SearchResult
 * 
 */
public class SearchResult {

	private String count = "0";

	private List<SearchResultItem> list = new ArrayList<SearchResultItem>();

	/**
	 * A null page is ignored. The count is copied, not summed: after two pages of 20 items each
	 * reporting "57", the list holds 40 and count reads "57".
	 */
	public void append(SearchResult newData) {
		if (newData != null) {
			count = newData.count;
			list.addAll(newData.getResults());
		}
	}

	public String getCount() {
		return count;
	}

	public List<SearchResultItem> getResults() {
		return list;
	}

	/**
	 * newData must be non-null here, unlike append.
	 */
	public void replace(SearchResult newData) {
		count = newData.count;
		list.clear();
		list.addAll(newData.list);
	}

	/**
	 * Java Bean: SearchResultItem
	 * 
	 */
	public static class SearchResultItem {

		/** 公司地址 */
		private String address;
		/** 距离本商铺 */
		private String distance;

		private int follow;

		/** 粉丝数 */
		private int follow_count;

		private int id;

		/** 图片 */
		private String image;

		/** 拿货下限 */
		@SerializedName("lower_limit")
		private String lowerLimit;

		private String name;

		/** 商品价格 */
		private String price;

		public String getAddress() {
			return address;
		}

		public String getDistance() {
			return distance;
		}

		/**
		 * Only a follow value of exactly 1 reads as true.
		 */
		public boolean getFollow() {
			return follow == 1;
		}

		public int getFollowCount() {
			return follow_count;
		}

		/**
		 * 获取当前实体对应的编号
		 * 
		 * @return 唯一编号
		 */
		public int getId() {
			return id;
		}

		public String getImage() {
			return image;
		}

		/**
		 * 获取拿货下限
		 * 
		 * @return 整数字符串,为空时返回"0"
		 */
		public String getLowerLimit() {
			return TextUtils.isEmpty(lowerLimit) ? "0" : lowerLimit;
		}

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}

		public void setLowerLimit(String limit) {
			lowerLimit = limit;
		}

	}
}
