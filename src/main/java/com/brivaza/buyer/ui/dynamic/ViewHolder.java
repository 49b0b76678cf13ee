/*
 * Holds the child views of one feed row. DynamicListAdapter.createView fills it and stores it as
 * the row's tag, and the same instance is also tagged on the clickable children so that click
 * handlers can reach it.
 */
package com.brivaza.buyer.ui.dynamic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
	final DynamicListAdapter adapter;
	TextView typeLabel;
	TextView typeDesc;
	RelativeLayout merchantLayout;
	RelativeLayout merchantBoard;
	ImageView merchantLogo;
	TextView merchantName;
	TextView merchantAddress;
	ImageButton watchButton;
	TextView descText;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	TextView timeText;
	TextView moreText;
	View imageGroup1;
	View imageGroup2;
	TextView goodsPrice1;
	TextView goodsPrice2;
	TextView goodsPrice3;
	TextView goodsPrice4;
	RelativeLayout validateLayout;
	TextView validateTitle;
	TextView validateDesc;
	/**
	 * Adapter position of the item currently bound; rewritten on every bind and read by click
	 * handlers to index items.
	 */
	int position;
	ImageView trysellBoard;
	ImageView trysellIcon1;
	ImageView trysellIcon2;
	ImageView trysellIcon3;
	ImageView trysellIcon4;

	ViewHolder(DynamicListAdapter adapter) {
		this.adapter = adapter;
	}
}
