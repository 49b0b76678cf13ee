/*
 * Holds one shop rating entry read from JSON: rater, score, text, time, up and down counts and an
 * optional reply, with assess_id, reply_content and user_name mapped onto renamed fields.
 */
package com.brivaza.buyer.model.market;

import com.google.gson.annotations.SerializedName;

public class ShopReputation
{
	private String content;

	private long dateline;

	private int down;

	@SerializedName("assess_id")
	private int id;

	/**
	 * portrait and username are returned as stored and may be null, unlike reply.
	 */
	private String portrait;

	@SerializedName("reply_content")
	private String reply;

	private float score;

	private String uid;

	private int up;

	@SerializedName("user_name")
	private String username;

	public String getContent()
	{
		return content;
	}

	public long getDateline()
	{
		return dateline;
	}

	public int getDown()
	{
		return down;
	}

	public int getId()
	{
		return id;
	}

	public String getPortrait()
	{
		return portrait;
	}

	public String getReply()
	{
		// Writes the empty string back into the field on first read, so later reads and
		// serialization see "" instead of null, and a setReply(null) is undone by the next call.
		if (reply == null) reply = "";
		return reply;
	}

	public float getScore()
	{
		return score;
	}

	public String getUid()
	{
		return uid;
	}

	public int getUp()
	{
		return up;
	}

	public String getUsername()
	{
		return username;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setDateline(long dateline)
	{
		this.dateline = dateline;
	}

	public void setDown(int down)
	{
		this.down = down;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setPortrait(String portrait)
	{
		this.portrait = portrait;
	}

	public void setReply(String reply)
	{
		this.reply = reply;
	}

	public void setScore(float score)
	{
		this.score = score;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public void setUp(int up)
	{
		this.up = up;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}
}
