/*
 * Carries a cce id and a store id set by the constructor, plus page and perPage values, all held
 * as strings.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class UserListArg {
	private String cceId;
	private String storeId;
	/**
	 * page and perPage are not set by the constructor. They stay null until setPage and setPerPage
	 * are called.
	 */
	private String page  ;
	private String perPage  ;
	public UserListArg(String cceId, String storeId) {
		this.cceId = cceId;
		this.storeId = storeId;
	}
	public String getCceId() {
		return cceId;
	}
	public String getPage() {
		return page;
	}
	public String getPerPage() {
		return perPage;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setCceId(String cceId) {
		this.cceId = cceId;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPerPage(String perPage) {
		this.perPage = perPage;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	

}
