/*
 * Backs the body of the hot-market list with the fragment's marketInfo list, skipping the first
 * three markets that the header cards already show. getCount, getItem and getItemId all shift
 * indexes by 3. getView fills a reused MarketViewHolder with the market's name, rounded average
 * price, counts, logo, distance and up to three business tags.
 */
package com.brivaza.buyer.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.buyer.R;
import com.brivaza.buyer.util.ImageDisplay;

final class MarketAdapter extends BaseAdapter {
	final HotMarketFragment fragment;

	MarketAdapter(final HotMarketFragment hotMarketFragment) {
		this.fragment = hotMarketFragment;
	}

	@Override
	public final int getCount() {
		// With three or fewer markets the body is empty; otherwise it has size - 3 rows, so 8
		// markets give 5 rows covering list indexes 3 to 7.
		return (this.fragment.marketInfo == null)
				|| (this.fragment.marketInfo.getList() == null)
				|| this.fragment.marketInfo.getList().isEmpty()
				|| (this.fragment.marketInfo.getList().size() < 3) ? 0
				: this.fragment.marketInfo.getList().size() - 3;
	}

	@Override
	public final Object getItem(final int index) {
		return this.fragment.marketInfo.getList().get(3 + index);
	}

	@Override
	public final long getItemId(final int index) {
		// The id is the market's index in the full list, not the row position.
		return 3 + index;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(final int index, View view,
			final ViewGroup parent) {
		MarketViewHolder holder = null;
		// A new row is inflated only when no recycled view is passed in; otherwise the holder
		// stored as the view's tag is reused.
		if (view == null) {
			holder = new MarketViewHolder(this);
			view = this.fragment.tagInflater.inflate(R.layout.find_hot_market_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			holder.addressView = (TextView) view.findViewById(R.id.address);
			holder.newGoodsCountView = (TextView) view.findViewById(R.id.newGoodsCount);
			holder.goodsCountView = (TextView) view.findViewById(R.id.goodsCount);
			holder.rankView = (TextView) view.findViewById(R.id.marketRank);
			holder.shopCountView = (TextView) view.findViewById(R.id.shop_count);
			holder.followCountView = (TextView) view.findViewById(R.id.follow_count);
			holder.distanceView = (TextView) view.findViewById(R.id.distance);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.idFieldLayout = (LinearLayout) view
					.findViewById(R.id.id_filed);
			holder.tagLayout = (LinearLayout) view.findViewById(R.id.tag_layout);
			view.setTag(holder);
		} else {
			holder = (MarketViewHolder) view.getTag();
		}
		// Row 0 maps to market index 3, the first market not shown in the header.
		final int new_i = index + 3;
		holder.nameView.setText(this.fragment.marketInfo.getList().get(new_i).getMarketName());
		// The average price arrives as a string and is rounded to a whole number, so "12.5" is
		// shown as ¥13. A non-numeric string throws NumberFormatException.
		holder.priceView.setText("¥"
				+ (int) Math.round(Double.parseDouble(this.fragment.marketInfo.getList()
						.get(new_i).getAvgPrice())));
		holder.addressView.setText(this.fragment.marketInfo.getList().get(new_i).getMarketAddress());
		holder.newGoodsCountView.setText(String.valueOf(this.fragment.marketInfo.getList().get(new_i)
				.getNewGoodsCount()));
		holder.rankView.setText(this.fragment.marketInfo.getList().get(new_i).getMarketRank());
		holder.goodsCountView.setText(this.fragment.marketInfo.getList().get(new_i).getGoodsCount()
				+ "");
		holder.shopCountView.setText(this.fragment.marketInfo.getList().get(new_i).getStoreCount() + "");
		// marketLogo
		ImageDisplay.displayRounded(this.fragment.marketInfo.getList().get(new_i)
				.getMarketLogo(), holder.imageView);
		holder.followCountView.setText(this.fragment.marketInfo.getList().get(new_i)
				.getFollowCount() + "");

		// The prefixed distance is shown only when the value is non-blank. The text is cleared
		// otherwise, so a recycled row does not keep an old distance.
		if (this.fragment.marketInfo.getList().get(new_i).getMarketDistance()
				.trim().length() > 0) {
			holder.distanceView.setText("距离我"
					+ this.fragment.marketInfo.getList().get(new_i)
					.getMarketDistance());
		} else {
			holder.distanceView.setText("");
		}
		// Stores the market id as a string tag on the row's id field layout.
		holder.idFieldLayout.setTag(this.fragment.marketInfo.getList().get(new_i)
				.getMarketId() + "");
		// Removes tags left over from an earlier use of this recycled row.
		holder.tagLayout.removeAllViews();

		final String[] tags = this.fragment.marketInfo.getList().get(new_i)
				.getMainBusiness().split(",");
		// Shows at most the first three comma-separated entries. The loop stops at index 3 and
		// skips blanks without replacing them, so "a,,b,c" shows only a and b.
		for (int j = 0; j < tags.length; j++) {
			if (j != 3) {
				if (tags[j].trim().length() > 0) {
					final LinearLayout tag_layout = (LinearLayout) this.fragment.tagInflater
							.inflate(R.layout.market_main_business_tag, null);
					((TextView) tag_layout.findViewById(R.id.tag)).setText(tags[j]);
					tag_layout.setPadding(0, 0, 5, 0);
					holder.tagLayout.addView(tag_layout);
				}
			} else {
				break;
			}
		}
		return view;
	}

}
