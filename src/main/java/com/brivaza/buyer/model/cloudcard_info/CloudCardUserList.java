/*
 * Holds one card user list entry: portrait, resource, timestamp, user id, nickname, creation time,
 * card name and the ccg and cce ids, all as strings. It has the same fields and accessors as
 * UserList, but all of its fields are private.
 */
package com.brivaza.buyer.model.cloudcard_info;

public class CloudCardUserList {
	private String portrait ; //头像
	private String resource  ;
	private String timestamp  ; //时间
	private String user_id  ;
	private String nickname  ;
	/**
	 * created_time and timestamp are two independent strings. Nothing here derives one from the
	 * other or checks the format of either.
	 */
	private String created_time  ;
	private String card_name ;
	private String ccg_id ;
	private String cce_id ;
	/**
	 * Each getter and setter reads or writes its field directly, and every field starts as null.
	 */
	public String getCard_name() {
		return card_name;
	}
	public String getCce_id() {
		return cce_id;
	}
	public String getCcg_id() {
		return ccg_id;
	}
	public String getCreated_time() {
		return created_time;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPortrait() {
		return portrait;
	}
	public String getResource() {
		return resource;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}
	public void setCce_id(String cce_id) {
		this.cce_id = cce_id;
	}
	public void setCcg_id(String ccg_id) {
		this.ccg_id = ccg_id;
	}
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public void setResource(String resource) {
		this.resource = resource;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
	
}
