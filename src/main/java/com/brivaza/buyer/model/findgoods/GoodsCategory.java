/*
 * Gson-mapped category with its count texts and a list of subcategories in CategoryData. Two
 * CategoryData objects are equal when their cate_id matches, and hashCode uses only that id, so
 * hash sets and list lookups treat same-id entries as one.
 */
package com.brivaza.buyer.model.findgoods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

//新款（GoodsCategory）
public class GoodsCategory implements Serializable{
	
	@SerializedName("cate_id")
	private int cateId;
	@SerializedName("cate_image")
	private String cateImage;
	@SerializedName("cate_name")
	private String cateName;
	/**
	 * Filled from the "cates_info" array; null if the data has no such array.
	 */
	@SerializedName("cates_info")
	private ArrayList<GoodsCategory.CategoryData> catesInfo;
	/**
	 * Counts are strings here, as they arrive in the data.
	 */
	@SerializedName("goods_count")
	private String goodsCount;
	@SerializedName("new_goods_count")
	private String newGoodsCount;
	
	public int getCateId() {
		return cateId;
	}

	public String getCateImage() {
		return cateImage;
	}

	public String getCateName() {
		return cateName;
	}

	public ArrayList<GoodsCategory.CategoryData> getCatesInfo() {
		return catesInfo;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public String getNewGoodsCount() {
		return newGoodsCount;
	}

	public final static class CategoryData implements Serializable { 
	
		/**
		 * Unannotated fields are matched by Gson under these exact snake-case names.
		 */
		private int cate_id;  
		private String cate_images;
		private String cate_name;
		private int count;
	
		public final int getCateId(){
			return cate_id;
		}
	
		public final String getCateImages() {
			return cate_images;
		}
	
		public final String getCateName() {
			return cate_name;
		}
		public final int getCount() {
			return count;
		}
	
		/**
		 * Takes no argument and adds one to count on each call.
		 */
		public final void setCount(){
			count = getCount();
			count++;
		}
		@Override
		public final int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + cate_id;
			return result;
		}
		@Override
		public final boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Requires the exact same class, so a null or any other type is never equal.
			if (getClass() != obj.getClass())
				return false;
			GoodsCategory.CategoryData other = (GoodsCategory.CategoryData) obj;
			if (cate_id != other.cate_id)
				return false;
			return true;
		} 

	}
}
