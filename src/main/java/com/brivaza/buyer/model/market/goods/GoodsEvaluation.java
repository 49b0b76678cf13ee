package com.brivaza.buyer.model.market.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品评价: one page of a goods' evaluations and their total count.
 */
public class GoodsEvaluation {
	private int count;
	private ArrayList<GoodsEvaluationData> data;

	public int getCount() {
		return count;
	}

	public ArrayList<GoodsEvaluationData> getData() {
		return data;
	}

	/** 评价汇总: average scores and the number of buyers who rated. */
	public static class GoodsEvaluationAll implements Serializable {
		private String avgEvaluation;
		private String userCount;
		/** 做工 */
		private String avgZg;
		/** 面料 */
		private String avgMl;
		/** 版型 */
		private String avgBx;

		public String getAvgEvaluation() {
			return avgEvaluation;
		}

		public String getUserCount() {
			return userCount;
		}

		public String getAvgZg() {
			return avgZg;
		}

		public String getAvgMl() {
			return avgMl;
		}

		public String getAvgBx() {
			return avgBx;
		}
	}

	/** 一条评价 */
	public static class GoodsEvaluationData {
		private float evaluationAvg;
		private String userName;
		/** unix seconds */
		private Long addTime;
		private String goodsComment;
		private String address;

		public float getEvaluationAvg() {
			return evaluationAvg;
		}

		public String getUserName() {
			return userName;
		}

		public Long getAddTime() {
			return addTime;
		}

		public String getGoodsComment() {
			return goodsComment;
		}

		public String getAddress() {
			return address;
		}
	}
}
