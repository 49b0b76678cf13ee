/*
 * Toggles a cart item's spec rows between folded and expanded from its hint row. It reads the
 * current state from the hint text and saves the new state in the goods info. The toggled range
 * comes from the spec layout itself: children 4 through the second-to-last are shown or hidden,
 * and the last child is left alone.
 */
package com.brivaza.buyer.ui.shopcar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.view.shopcar.GoodsSpecItemView;

final class GoodsFoldListener implements OnClickListener {

	private final GoodsItemHolder holder;

	private final int position;
	final ShopCarAdapter adapter;

	/**
	 * Constructor
	 * 
	 * @param holder
	 *            GoodsItemHolder
	 * @param position
	 *            Position
	 */
	GoodsFoldListener(final ShopCarAdapter shopCarAdapter,final GoodsItemHolder holder, final int position) {
		this.adapter = shopCarAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		LinearLayout linear = (LinearLayout) view;
		TextView textView = (TextView) linear.findViewById(R.id.txt_hint);
		Drawable drawable;
		// The count includes the last child, which both loops skip by stopping before count-1.
		int count = holder.specLayout.getChildCount();
		if (textView.getText().toString().contains("查看更多")) {
			drawable = adapter.host.getHostActivity().getResources()
					.getDrawable(R.drawable.icon_arrow_up);
			textView.setText("隐藏");
			// Children 4 through count-2 become visible; children 0 to 3 are never touched.
			for (int i = 4; i < count-1; i++) {

				holder.specLayout.getChildAt(i).setVisibility(View.VISIBLE);
			}
			((GoodsSpecItemView) holder.specLayout.getChildAt(3)).setSplitLineVisible(true);
			((GoodsSpecItemView) holder.specLayout.getChildAt(holder.specLayout.getChildCount() - 2))
					.setSplitLineVisible(false);
			// The expand flag is kept on the model so a rebound row can restore its state.
			adapter.cars.get(position).getGoodsInfo().setExpand(true);
		} else {
			drawable = adapter.host.getHostActivity().getResources()
					.getDrawable(R.drawable.icon_arrow_down);
			// The hidden count excludes the four leading children and the last one, so 10 children
			// give "查看更多(5)", matching indices 4 to 8.
			textView.setText("查看更多(" + (holder.specLayout.getChildCount() - 5) + ")");
			for (int i = 4; i < count-1; i++) {
				holder.specLayout.getChildAt(i).setVisibility(View.GONE);
			}
			((GoodsSpecItemView) holder.specLayout.getChildAt(3)).setSplitLineVisible(false);
			adapter.cars.get(position).getGoodsInfo().setExpand(false);

		}
		textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
				null);
	}
}
