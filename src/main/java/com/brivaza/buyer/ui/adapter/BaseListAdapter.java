/*
 * Base adapter over a list: counting and item lookup use items, and each row is built by the
 * subclass's getItemView.
 */
package com.brivaza.buyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list; subclasses build each row in getItemView. items and list are the same
 * list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public List<T> items;
	/**
	 * Set to the same list as items; reassigning one field later does not change the other, while
	 * getCount and getItem read only items.
	 */
	public List<T> list;
	public Context context;
	protected LayoutInflater inflater;

	public BaseListAdapter(List<T> items, Context context) {
		this.items = items;
		this.list = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
