/*
 * Models a first-level goods category with its id, name, nested children and list of second-level
 * categories, and maps a second-level id back to its first-level parent. getParentCategrayId walks
 * each first-level entry's subCate list and returns the id of the first entry that contains the
 * given second-level id, or 0 when none does.
 */
package com.brivaza.buyer.model.category;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:商品一级目录对象
 * 
 */
public class CategoryFirstModle {

    /**
     * 分类ID
     */
    private int cateId;
    /**
     * 分类名
     */
    private String cateName;

    /**
     * 子分类
     */
    private ArrayList<CategoryFirstModle> children;

    /**
     * 二级分类
     */
    private ArrayList<CategorySecendModle> subCate;

    
    /**
	 * 获取父类Id
	 * @param secondCateId
	 * @param modles
	 * @return
	 */
	public static int getParentCategrayId(int secondCateId,List<CategoryFirstModle> modles){
		// Returns 0 for a null or empty list or a negative id, the same value as when no parent is
		// found, so callers cannot tell these cases apart.
		if(modles==null||modles.isEmpty()||secondCateId<0){
			return 0;
		}
		for (CategoryFirstModle firstModle : modles) {
			List<CategorySecendModle> subCates= firstModle.getSubCate();
			if(firstModle.getCateId()==1){
				// 跳过ID为1的分类
				continue;
			}
			if(subCates==null||subCates.isEmpty()){
				continue;
			}
			// Only subCate is searched; the children list plays no part in this lookup.
			for (CategorySecendModle secondModle : subCates) {
				// The first match wins; e.g. with category 5 holding [11, 12] and category 6
				// holding [12], id 12 gives 5.
				if(secondModle.getCateId()==secondCateId){
					return firstModle.getCateId();
				}
			}
		}
		return 0;
	}
    
    
    
    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public ArrayList<CategoryFirstModle> getChildren() {
        return children;
    }

    public ArrayList<CategorySecendModle> getSubCate() {
        return subCate;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setChildren(ArrayList<CategoryFirstModle> children) {
        this.children = children;
    }

    public void setSubCate(ArrayList<CategorySecendModle> subCate) {
        this.subCate = subCate;
    }

}
