/*
 * Serializable detail record of a followed store. Nearly every String getter returns an empty
 * string for a null field, so views can show values without null checks; getUserPic is the
 * exception and may return null. Several accessor names differ from the fields they touch:
 * getTelephone reads mobile, getPhone reads tel, getSellerRemark reads remark and getUserPic reads
 * portrait.
 */
package com.brivaza.buyer.model;

import com.brivaza.buyer.model.home.BankCardInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 关注的店铺详情
 */
public class FollowStoreDetail implements Serializable {

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -2154140541600917820L;

    private String id;

    private String portrait;

    private String userName;

    private String mobile;

    private String tel;

    private String remark;

    private String buyerRemark;

    private String realName;

    private String qq;

    private String storeAddress;

    private String storeName;

    private String fax;

    private String userAddress;

    private String email;

    /**
     * Gson fills this list from the JSON key bankAcc. For Java serialization, each BankCardInfo
     * element must itself be Serializable.
     */
    @SerializedName("bankAcc")
    private ArrayList<BankCardInfo> bankInfo;

    public String getId() {
	return null == id ? "" : id;
    }

    public String getUserPic() {
	return portrait;
    }

    public String getUserName() {
	return null == userName ? "" : userName;
    }

    public String getTelephone() {
	return null == mobile ? "" : mobile;
    }

    public String getPhone() {
	return null == tel ? "" : tel;
    }

    public String getSellerRemark() {
	return null == remark ? "" : remark;
    }

    public String getBuyerRemark() {
	return null == buyerRemark ? "" : buyerRemark;
    }

    public String getRealname() {
	return null == realName ? "" : realName;
    }

    public String getQq() {
	return null == qq ? "" : qq;
    }

    public String getStoreAddress() {
	return null == storeAddress ? "" : storeAddress;
    }

    public String getStorename() {
	return null == storeName ? "" : storeName;
    }

    public String getFax() {
	return null == fax ? "" : fax;
    }

    public String getUserAddress() {
	return null == userAddress ? "" : userAddress;
    }

    public String getEmail() {
	return null == email ? "" : email;
    }

    public ArrayList<BankCardInfo> getBankInfo() {
	// Creates and keeps an empty list when none was set. The returned list is never null, and
	// items added to it stay in this object.
	if (null == bankInfo) {
	    bankInfo = new ArrayList<BankCardInfo>();
	}
	return bankInfo;
    }

    public void setId(String id) {
	this.id = id;
    }

    public void setUserPic(String portrait) {
	this.portrait = portrait;
    }

    public void setUserName(String userName) {
	this.userName = userName;
    }

    public void setTelephone(String mobile) {
	this.mobile = mobile;
    }

    public void setPhone(String tel) {
	this.tel = tel;
    }

    public void setSellerRemark(String remark) {
	this.remark = remark;
    }

    public void setBuyerRemark(String buyerRemark) {
	this.buyerRemark = buyerRemark;
    }

    public void setRealname(String realName) {
	this.realName = realName;
    }

    public void setQq(String qq) {
	this.qq = qq;
    }

    public void setStoreAddress(String storeAddress) {
	this.storeAddress = storeAddress;
    }

    public void setStorename(String storeName) {
	this.storeName = storeName;
    }

    public void setFax(String fax) {
	this.fax = fax;
    }

    public void setUserAddress(String userAddress) {
	this.userAddress = userAddress;
    }

    public void setEmail(String email) {
	this.email = email;
    }

    public void setBankInfo(ArrayList<BankCardInfo> bankInfo) {
	this.bankInfo = bankInfo;
    }

}
