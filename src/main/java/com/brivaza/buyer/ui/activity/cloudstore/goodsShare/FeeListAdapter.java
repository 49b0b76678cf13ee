/*
 * Lists the activity's feeList and reads it live on each call, so a change to feeList shows after
 * notifyDataSetChanged.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivaza.buyer.model.cloudstore.mutishare.ServiceFeeInfo.FeeInfo;
import com.brivaza.lib.util.DensityUtil;

/**
 * One row per fee: its name and price; a tap offers to pay it.
 */
final class FeeListAdapter extends BaseAdapter implements View.OnClickListener {
	final ShareFeeActivity activity;

	FeeListAdapter(ShareFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.feeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.feeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		// Recycled rows keep their padding and click listener; only new rows set them.
		if (row == null) {
			row = new TextView(activity);
			int padding = DensityUtil.dipToPx(activity, 12);
			row.setPadding(padding, padding, padding, padding);
			row.setOnClickListener(this);
		}
		FeeInfo fee = activity.feeList.get(position);
		// For example, the name "A" with a discount of 10 shows "A    ￥10".
		row.setText(fee.getShowName() + "    ￥" + fee.getDiscountMoney());
		// The tag is reset on every bind, so a recycled row carries the fee it now shows, which
		// onClick reads back for showPayDialog.
		row.setTag(fee);
		return row;
	}

	@Override
	public void onClick(View v) {
		activity.showPayDialog((FeeInfo) v.getTag());
	}
}
