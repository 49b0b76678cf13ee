package com.brivaza.buyer.model.market;

/**
 * Plain holder for a shop's inquiry summary; getters return raw values, and announcement may be
 * null.
 */
public class Shop$InquireSummary
{
	private String announcement;

	private int sum;

	private int tid;

	public String getAnnouncement()
	{
		return announcement;
	}

	public int getSum()
	{
		return sum;
	}

	public int getTid()
	{
		return tid;
	}
}
