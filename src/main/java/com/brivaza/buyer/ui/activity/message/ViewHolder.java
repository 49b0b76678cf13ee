/*
 * Holds the views of one transaction-message row: title, time, date, content, status icon, a more
 * link and four goods slots, each with layout, image and price. It also keeps the bound
 * Transcation, the row position, the goods count and a page size that starts at 10.
 */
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
	ViewHolder(PushMessage pushMessage){
		this.pushMessage = pushMessage;
		pageSize=10;
	}
	final PushMessage pushMessage;
	RelativeLayout goodsLayout3;
	RelativeLayout goodsLayout4;
	RelativeLayout goodsLayout1;	
	RelativeLayout goodsLayout2;
	TextView goodsPrice1;
	TextView messageTitleView;
	TextView goodsPrice2;
	TextView messageTimeView;
	TextView goodsPrice3;
	TextView goodsPrice4;
	TextView dateView;
	TextView messageContentView;
	ImageView statusIcon;
	TextView moreView;
	Transcation transcation;
	ImageView goodsImage1;
	ImageView goodsImage2;
	ImageView goodsImage3;
	ImageView goodsImage4;
	int position;
	int goodsCount;
	/**
	 * 分页参数
	 */
	int pageSize; 
}
