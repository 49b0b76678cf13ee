/*
 * Pairs a ccgId with a storeId, both set by the constructor and replaceable through setters;
 * neither value is checked.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class CloudCardUserArg{

	public CloudCardUserArg(String ccgId, String storeId){
		this.ccgId = ccgId;
		this.storeId = storeId;

	}
	private String ccgId;
	private String storeId;

	public String getCcgId() {
		return ccgId;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setCcgId(String ccgId) {
		this.ccgId = ccgId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	
	
}
