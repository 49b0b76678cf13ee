/*
 * Pairs a store id with a cloud id. The constructor stores both unchanged, and the setters can
 * replace either one later.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class CloudInfoArg {

	private String storeId;
	private String cloudId;

	public CloudInfoArg(String storeId, String cloudId){
		this.storeId = storeId;
		this.cloudId = cloudId;
	}

	public String getCloudId(){
		return cloudId;
	}

	public String getStoreId(){
		return storeId;
	}

	public void setCloudId(String cloudId){
		this.cloudId = cloudId;
	}

	public void setStoreId(String storeId){
		this.storeId = storeId;
	}
}
