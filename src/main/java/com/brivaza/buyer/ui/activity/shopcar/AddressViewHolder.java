/*
 * Holds the views of one address row, so bindView can fill them without looking them up again;
 * adapter is the AddressListAdapter that created it.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AddressViewHolder {
	public TextView nameText;
	public TextView contentText;
	public TextView phoneText;
	public TextView deleteButton;
	public TextView editButton;
	public ImageView checkIcon;
	public TextView defaultText;
	public View checkLayout;
	final AddressListAdapter adapter;

	public AddressViewHolder(final AddressListAdapter addresslistadapter) {
		super();
		this.adapter = addresslistadapter;
	}
}
