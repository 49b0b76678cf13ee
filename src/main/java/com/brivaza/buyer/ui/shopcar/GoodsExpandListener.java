/*
 * Toggles a cart item's spec list between folded and fully shown when its hint row is clicked, and
 * records the state in the goods info so a rebind can restore it. The hint text carries the state:
 * text containing "查看更多" means folded, so the click expands; otherwise it folds. Expanding shows
 * the children from index 4 below foldLimit and moves the split line to child 3. Folding hides
 * them again and rewrites the hint with the hidden count.
 */
package com.brivaza.buyer.ui.shopcar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.ui.view.shopcar.GoodsSpecItemView;

/**
 * 规格展开
 * 
 */
final class GoodsExpandListener implements OnClickListener {

	private final GoodsItemHolder holder;

	/**
	 * Upper child-index bound for the show and hide loops, supplied by the caller.
	 */
	private final int foldLimit;

	private final int position;
	final ShopCarAdapter adapter;

	/**
	 * Constructor
	 * 
	 * @param foldLimit
	 *            折叠数量
	 * @param holder
	 *            GoodsItemHolder
	 * @param positon
	 *            Position
	 */
	GoodsExpandListener(final ShopCarAdapter shopCarAdapter,final int foldLimit, final GoodsItemHolder holder,
			final int positon) {
		this.adapter = shopCarAdapter;
		this.foldLimit = foldLimit;
		this.holder = holder;
		this.position = positon;
	}

	@Override
	public final void onClick(final View view) {
		LinearLayout linear = (LinearLayout) view;
		TextView textView = (TextView) linear.findViewById(R.id.txt_hint);
		Drawable drawable;
		// The current state is read from the hint text, not from the model, so the hint must be
		// bound consistently with the expand flag.
		if (textView.getText().toString().contains("查看更多")) {
			drawable = adapter.host.getHostActivity().getResources()
					.getDrawable(R.drawable.icon_arrow_up);
			textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
			textView.setText("隐藏");
			// Children 0 to 3 stay visible in both states; only index 4 onward is toggled.
			for (int i = 4; i < foldLimit; i++) {
				holder.specLayout.getChildAt(i).setVisibility(View.VISIBLE);
			}
			((GoodsSpecItemView) holder.specLayout.getChildAt(3)).setSplitLineVisible(true);
			((GoodsSpecItemView) holder.specLayout.getChildAt(holder.specLayout.getChildCount() - 2))
					.setSplitLineVisible(false);
			// Stored on the model so the adapter can rebuild the same state after the row is
			// recycled.
			adapter.cars.get(position).getGoodsInfo().setExpand(true);
		} else {
			drawable = adapter.host.getHostActivity().getResources()
					.getDrawable(R.drawable.icon_arrow_down);
			// The count is all children minus the four always shown, so 9 children give "查看更多(5)".
			textView.setText("查看更多(" + (holder.specLayout.getChildCount() - 4) + ")");
			for (int i = 4; i < foldLimit - 1; i++) {
				holder.specLayout.getChildAt(i).setVisibility(View.GONE);
			}
			((GoodsSpecItemView) holder.specLayout.getChildAt(3)).setSplitLineVisible(false);
			adapter.cars.get(position).getGoodsInfo().setExpand(false);
		}
		// Applied once after either branch, using the arrow drawable that branch picked.
		textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
				null);
	}
}
