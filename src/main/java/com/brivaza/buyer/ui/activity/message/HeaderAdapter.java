/*
 * Adapter with exactly one row, which is always the activity's headerView. Item lookup returns
 * null and the id is 0, and convertView is ignored, so the same view object is returned every
 * time.
 */
package com.brivaza.buyer.ui.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * HeaderAdapter
 *	头部适配器 
 */
final class HeaderAdapter extends BaseAdapter{
	
	HeaderAdapter(MessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final int getCount(){
		return 1;
	}

	@Override
	public final Object getItem(int position){
		return null;
	}

	@Override
	public final long getItemId(int position){
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent){
		return activity.headerView;
	}
	private final MessageActivity activity;
}
