/*
 * Holds one system notice: title, content, type, portrait, an info_id, a created time as a long,
 * and two preformatted time strings, headTime and bodyTime, that are set separately from created.
 */
package com.brivaza.buyer.model.message;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java derives one from the class structure, so adding or
 * changing fields makes previously serialized copies unreadable.
 */
public class SystemMessage implements Serializable{

	private String title;
	
	private String content;
	
	private long created;
	
	private String type;
	
	private String portrait;
	
	private int info_id;
	
	 private  String headTime ;
	 
	 private String bodyTime;
	 
	public String getBodyTime() {
		return bodyTime;
	}

	public String getContent() {
		return content;
	}

	public long getCreated() {
		return created;
	}

	public String getHeadTime() {
		return headTime;
	}

	public int getInfo_id() {
		return info_id;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setBodyTime(String bodyTime) {
		this.bodyTime = bodyTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public void setHeadTime(String headTime) {
		this.headTime = headTime;
	}

	public void setInfo_id(int info_id) {
		this.info_id = info_id;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
}
