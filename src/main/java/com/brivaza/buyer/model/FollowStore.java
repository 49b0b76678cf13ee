/*
 * Plain holder for a followed store's user data. Only sortLetters has a setter, and getPortrait
 * returns an empty string instead of null. Every other getter returns its field as stored,
 * possibly null.
 */
package com.brivaza.buyer.model;

public class FollowStore {

    private int userId;

    private String mobile;

    private String userName;

    private String storeAddress;

    private String portrait;

    private String sortLetters;

    public String getMobile() {
	return mobile;
    }

    public String getPortrait() {
	return null == portrait ? "" : portrait;
    }

    public String getSortLetters() {
	return sortLetters;
    }

    public String getStoreAddress() {
	return storeAddress;
    }

    public int getUserId() {
	return userId;
    }

    public String getUserName() {
	return userName;
    }

    public void setSortLetters(String sortLetters) {
	this.sortLetters = sortLetters;
    }

}
