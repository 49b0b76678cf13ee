/*
 * Turns the fragment's goodsList into list rows built in code: a 64dp picture, the name above a
 * ￥-prefixed price, then one red button for each label from getActions. The adapter keeps no list
 * of its own, so the fragment must call notifyDataSetChanged after it changes goodsList.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsmanager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * Rows of a GoodsTabFragment: picture, name and price, then the fragment's actions.
 */
final class GoodsTabAdapter extends BaseAdapter {
	final GoodsTabFragment fragment;

	GoodsTabAdapter(GoodsTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellingGoodsBean goods = fragment.goodsList.get(position);
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DensityUtil.dipToPx(parent.getContext(), 8);
		row.setPadding(padding, padding, padding, padding);
		ImageView image = new ImageView(parent.getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = DensityUtil.dipToPx(parent.getContext(), 64);
		row.addView(image, new LinearLayout.LayoutParams(size, size));
		ImageLoader2.displayImage(goods.getDefault_image(), image);
		TextView text = new TextView(parent.getContext());
		text.setText(goods.getGoods_name() + "\n￥" + goods.getPrice());
		text.setPadding(padding, 0, padding, 0);
		// Width 0 with weight 1 lets the text take whatever space is left between the picture and
		// the action buttons.
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		String[] actions = fragment.getActions();
		for (int i = 0; i < actions.length; i++) {
			TextView action = new TextView(parent.getContext());
			action.setText(actions[i]);
			action.setTextColor(Color.parseColor("#FF3E3E"));
			action.setPadding(padding, padding, padding, padding);
			// The loop index is the action number passed to onAction, so the labels from
			// getActions must come in the order that the subclass's onAction tests: in
			// SellingGoodsFragment, index 2 (下架) takes the goods off shelf.
			action.setOnClickListener(new GoodsActionClickListener(fragment, i, goods));
			row.addView(action);
		}
		return row;
	}
}
