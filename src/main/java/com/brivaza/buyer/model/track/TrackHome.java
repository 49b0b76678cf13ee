/*
 * Holds four activity summaries for follow, chat, comment and view, each a BaseTrack carrying
 * market, store and goods counts. Getters create an all-zero summary on first access, so they
 * never return null, even after a setter was given null.
 */
package com.brivaza.buyer.model.track;

public class TrackHome {
	private Followed follow_data = null;
	private Chated chat_data = null;
	private Commented comment_data = null;
	/**
	 * view_data backs getWatchData and setWatchData.
	 */
	private Watched view_data = null;
	
	public Chated getChatData(){
		// Created once and kept, so later calls return the same instance and changes made to it
		// persist.
		if(chat_data == null){
			chat_data = new Chated();
		}
		return chat_data;
	}
	
	public Commented getCommentData(){
		if(comment_data == null){
			comment_data = new Commented();
		}
		return comment_data;
	}
	
	public Followed getFollowData(){
		if(follow_data == null){
			follow_data = new Followed();
		}
		return follow_data;
	}
	
	public Watched getWatchData(){
		if(view_data == null){
			view_data = new Watched();
		}
		return view_data;
	}
	
	public void setChatData(Chated data){
		chat_data = data;
	}
	
	public void setCommentData(Commented data){
		comment_data = data;
	}
	
	public void setFollowData(Followed data){
		follow_data = data;
	}
	
	public void setWatchData(Watched data){
		view_data = data;
	}

	/**
	 * Counts start at 0 and are shared by the four subclasses, which add nothing of their own.
	 */
	public static class BaseTrack {
		private int market_count = 0;
		private int store_count = 0;
		private int goods_count = 0;
		
		public int getGoodsCount(){
			return goods_count;
		}
		
		public int getMarketCount(){
			return market_count;
		}
		
		public int getStoreCount(){
			return store_count;
		}
		
		public void setGoodsCount(int num){
			goods_count = num;
		}
		
		public void setMarketCount(int num){
			market_count = num;
		}
		
		public void setStoreCount(int num){
			store_count = num;
		}
	}

	/**
	 * 聊天
	 *
	 */
	public static class Chated extends BaseTrack {
	}

	/**
	 * 评论
	 *
	 */
	public static class Commented extends BaseTrack {
	}

	/**
	 * 关注
	 *
	 */
	public static class Followed extends BaseTrack {
	}

	/**
	 * 浏览
	 *
	 */
	public static class Watched extends BaseTrack {
	}
	
}
