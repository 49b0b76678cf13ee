package com.brivaza.buyer.model.findgoods;

import java.io.Serializable;

public final class GoodsCategory$CategoryData implements Serializable { 
	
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
		if (getClass() != obj.getClass())
			return false;
		GoodsCategory$CategoryData other = (GoodsCategory$CategoryData) obj;
		if (cate_id != other.cate_id)
			return false;
		return true;
	} 

}
