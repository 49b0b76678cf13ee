package com.brivaza.buyer.ui.activity.message;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.buyer.model.message.Transcation;

/**
 * ViewHolder
 *	商家消息的视图控件类
 */
final class ViewHolder {
	/**
	 * Holds the row views of the merchant message list. Every holder starts with pageSize 10.
	 */
	ViewHolder(PushMessage pushMessage){
		this.pushMessage = pushMessage;
		pageSize=10;
	}
	final PushMessage pushMessage;
	RelativeLayout headerLayout;
	RelativeLayout bodyLayout;
	RelativeLayout footerLayout;	
	RelativeLayout emptyLayout;
	TextView timeView;
	TextView noticeView;
	TextView subtimeView;
	TextView hintView;
	TextView titleView;
	TextView contentView;
	TextView detailView;
	TextView actionView;
	ImageView statusIcon;
	TextView footerView;
	Transcation transcation;
	ImageView pushIcon;
	ImageView sellerIcon;
	ImageView thumbnailIcon;
	ImageView badgeIcon;
	/**
	 * position and goodsCount belong to the row the holder is currently bound to.
	 */
	int position;
	int goodsCount;
	/**
	 * 分页参数
	 */
	int pageSize; 
}
