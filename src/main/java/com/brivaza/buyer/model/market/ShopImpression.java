/*
 * Holds a shop's rating summary: a float average score, a count kept as a string, three text
 * fields bx, ml and zg, and a list of Eval entries, each with an id, score, content, time, user id
 * and nickname. Apart from getEvalList, every getter returns its field as stored.
 */
package com.brivaza.buyer.model.market;

import java.util.ArrayList;
import java.util.List;

public class ShopImpression
{
	private String bx;

	private float evalAvgScore;

	private List<ShopImpression.Eval> evalList;

	private String evalNum;

	private String ml;

	private String zg;

	public String getBx()
	{
		return bx;
	}

	public float getEvalAvgScore()
	{
		return evalAvgScore;
	}

	public List<ShopImpression.Eval> getEvalList()
	{
		// When no list is stored this returns a fresh empty list that is not kept, so anything
		// added to it is lost; call setEvalList to attach one.
		return evalList == null ? new ArrayList<ShopImpression.Eval>(): evalList;
	}

	public String getEvalNum()
	{
		return evalNum;
	}

	public String getMl()
	{
		return ml;
	}

	public String getZg()
	{
		return zg;
	}

	public void setBx(String bx)
	{
		this.bx = bx;
	}

	public void setEvalAvgScore(float evalAvgScore)
	{
		this.evalAvgScore = evalAvgScore;
	}

	public void setEvalList(List<ShopImpression.Eval> evalList)
	{
		this.evalList = evalList;
	}

	public void setEvalNum(String evalNum)
	{
		this.evalNum = evalNum;
	}

	public void setMl(String ml)
	{
		this.ml = ml;
	}

	public void setZg(String zg)
	{
		this.zg = zg;
	}

	public static class Eval
	{
		final ShopImpression shopImpression;

		private String evalContent;

		private int evalId;

		/**
		 * evalScore is a string while the summary's evalAvgScore is a float, so any arithmetic
		 * over entries must parse it first.
		 */
		private String evalScore;

		private long evalTime;

		private String nickName;

		private int userId;

		/**
		 * Each entry is bound to the ShopImpression passed in here and keeps that reference for
		 * its lifetime.
		 */
		public Eval(ShopImpression shopImpression)
		{
			this.shopImpression = shopImpression;
		}

		public String getEvalContent()
		{
			return evalContent;
		}

		public int getEvalId()
		{
			return evalId;
		}

		public String getEvalScore()
		{
			return evalScore;
		}

		public long getEvalTime()
		{
			return evalTime;
		}

		public String getNickName()
		{
			return nickName;
		}

		public int getUserId()
		{
			return userId;
		}

		public void setEvalContent(String evalContent)
		{
			this.evalContent = evalContent;
		}

		public void setEvalId(int evalId)
		{
			this.evalId = evalId;
		}

		public void setEvalScore(String evalScore)
		{
			this.evalScore = evalScore;
		}

		public void setEvalTime(long evalTime)
		{
			this.evalTime = evalTime;
		}

		public void setNickName(String nickName)
		{
			this.nickName = nickName;
		}

		public void setUserId(int userId)
		{
			this.userId = userId;
		}

	}
}
