package com.brivaza.buyer.model.consultBean;

import com.brivaza.buyer.model.message.ConsultDetail;

import java.util.List;

/**
 * 商品的询货列表: the number of questions and the questions with their replies.
 */
public class DataEntity {
	private int count;
	private List<ConsultDetail> list;

	public int getCount() {
		return count;
	}

	public List<ConsultDetail> getList() {
		return list;
	}
}
