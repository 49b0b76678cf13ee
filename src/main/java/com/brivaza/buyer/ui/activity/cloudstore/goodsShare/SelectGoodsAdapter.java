/*
 * Lists the activity's goodsList as rows of a tick box, a picture, and the name with price,
 * keeping each tick in step with the activity's selectedGoods. Each tick box carries its goods in
 * its tag, and taps come back to this adapter. The adapter then asks the activity to add the
 * goods, which it may refuse, or removes them from the selection.
 */
package com.brivaza.buyer.ui.activity.cloudstore.goodsShare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.model.goods.SellingGoodsBean;
import com.brivaza.lib.util.DensityUtil;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * The goods on sale, each with a tick; ticking more than the activity allows is refused.
 */
final class SelectGoodsAdapter extends BaseAdapter implements View.OnClickListener {
	final SelectGoodsActivity activity;

	SelectGoodsAdapter(SelectGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellingGoodsBean goods = activity.goodsList.get(position);
		// A fresh row is built on each call and convertView is not reused, so no row state carries
		// over.
		LinearLayout row = new LinearLayout(activity);
		int padding = DensityUtil.dipToPx(activity, 8);
		row.setPadding(padding, padding, padding, padding);
		CheckBox checkBox = new CheckBox(activity);
		// The tick is derived from selectedGoods, so it stays correct whenever rows are rebuilt by
		// scrolling or notifyDataSetChanged.
		checkBox.setChecked(activity.selectedGoods.contains(goods));
		checkBox.setTag(goods);
		checkBox.setOnClickListener(this);
		row.addView(checkBox);
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int size = DensityUtil.dipToPx(activity, 64);
		row.addView(image, new LinearLayout.LayoutParams(size, size));
		ImageLoader2.displayImage(goods.getDefault_image(), image);
		TextView text = new TextView(activity);
		text.setPadding(padding, 0, padding, 0);
		text.setText(goods.getGoods_name() + "\n￥" + goods.getPrice());
		row.addView(text);
		return row;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v;
		SellingGoodsBean goods = (SellingGoodsBean) v.getTag();
		if (checkBox.isChecked()) {
			// The click has already ticked the box; it is unticked again when the activity's
			// addSelectedGoods returns false.
			checkBox.setChecked(activity.addSelectedGoods(goods));
		} else {
			activity.selectedGoods.remove(goods);
		}
	}
}
