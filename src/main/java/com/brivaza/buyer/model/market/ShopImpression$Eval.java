package com.brivaza.buyer.model.market;

/**
 * One evaluation. It holds a final reference to its owning ShopImpression, set only by the
 * constructor.
 */
public class ShopImpression$Eval
{
	final ShopImpression shopImpression;

	private String evalContent;

	private int evalId;

	private String evalScore;

	private long evalTime;

	private String nickName;

	private int userId;

	/**
	 * The owning ShopImpression is stored as given, with no null check.
	 */
	public ShopImpression$Eval(ShopImpression shopImpression)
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

	/**
	 * The score is a String here, unlike the float average in ShopImpression.
	 */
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
