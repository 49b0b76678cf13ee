/*
 * Builds and fills the rows of the address list for AddressManagerActivity. createView inflates
 * item_address_manager_list, collects its views into an AddressViewHolder kept as the row's tag,
 * and makes the activity the click listener for the edit, delete and check views. bindView then
 * reads that holder back and writes one Address into it. On every bind, each clickable view also
 * gets that Address as its tag, so the shared listener receives the row's address with the click.
 */
package com.brivaza.buyer.ui.activity.shopcar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.model.shopcar.Address;
import com.brivaza.buyer.ui.adapter.BaseListAdapter2;

import java.util.List;

final class AddressListAdapter extends BaseListAdapter2 {

	/**
	 * The activity is both the inflation context and the click listener for every row; the list
	 * and context are handed to BaseListAdapter2.
	 */
	public AddressListAdapter(final AddressManagerActivity activity,
			final List list, final Context context) {
		super(list, context);
		this.activity = activity;
	}

	@Override
	public View createView(final int position, final int viewType) {
		final AddressViewHolder viewHolder = new AddressViewHolder(this);
		// Inflated with a null parent, so no parent layout params are applied to the row.
		final View view = LayoutInflater.from(activity).inflate(
				R.layout.item_address_manager_list, null);
		viewHolder.nameText = (TextView) view.findViewById(R.id.address_name);
		viewHolder.contentText = (TextView) view.findViewById(R.id.address_content);
		viewHolder.phoneText = (TextView) view.findViewById(R.id.address_phone);
		viewHolder.deleteButton = (TextView) view.findViewById(R.id.address_delete);
		viewHolder.editButton = (TextView) view.findViewById(R.id.address_edit);
		viewHolder.defaultText = (TextView) view.findViewById(R.id.address_destination);
		viewHolder.checkLayout = view.findViewById(R.id.check_layout);
		viewHolder.checkIcon = (ImageView) view.findViewById(R.id.address_checkicon);
		viewHolder.editButton.setOnClickListener(activity);
		viewHolder.deleteButton.setOnClickListener(activity);
		viewHolder.checkLayout.setOnClickListener(activity);
		view.setTag(viewHolder);
		return view;
	}

	@Override
	public View bindView(final int position, final int viewType, View view,
			final Object obj) {
		final Address address = (Address) obj;
		// Works only on views made by createView, because the holder is read from the view's tag.
		final AddressViewHolder viewHolder = (AddressViewHolder) view.getTag();
		viewHolder.editButton.setTag(address);
		viewHolder.deleteButton.setTag(address);
		viewHolder.phoneText.setText(address.getPhone());
		viewHolder.checkLayout.setTag(address);
		// A default address gets the "[默认]" prefix before region and street; for example, region
		// "A" with address "B" shows "[默认]AB", and a non-default one shows "AB".
		if (address.isDefault()) {
			viewHolder.contentText.setText("[默认]" + address.getRegionName()
					+ address.getAddress());
		} else {
			viewHolder.contentText.setText(address.getRegionName()
					+ address.getAddress());
		}
		// The label is the same on every row; only the check icon shows whether the address is the
		// default.
		viewHolder.defaultText.setText("设为默认");
		if (address.isDefault()) {
			viewHolder.checkIcon.setImageResource(R.drawable.address_icon_select);
		} else {
			viewHolder.checkIcon.setImageResource(R.drawable.address_icon_emptycircle);
		}
		viewHolder.nameText.setText(address.getName());
		return view;
	}
	final AddressManagerActivity activity;
}
